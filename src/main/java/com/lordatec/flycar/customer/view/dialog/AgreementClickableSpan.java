package com.lordatec.flycar.customer.view.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Makes the agreement text clickable; a tap calls dialCustomerService on the owning fragment.
 */
class AgreementClickableSpan extends ClickableSpan {

    final RTDialogFragment fragment;

    AgreementClickableSpan(RTDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialCustomerService();
    }
}
