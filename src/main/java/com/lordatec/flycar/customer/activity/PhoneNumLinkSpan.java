package com.lordatec.flycar.customer.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text span for ModifyPhoneNumActivity; a click only calls the activity's
 * callCustomerService.
 */
class PhoneNumLinkSpan extends ClickableSpan
{

    final ModifyPhoneNumActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.callCustomerService();
    }

    PhoneNumLinkSpan(ModifyPhoneNumActivity modifyphonenumactivity)
    {
        super();
        activity = modifyphonenumactivity;
    }
}
