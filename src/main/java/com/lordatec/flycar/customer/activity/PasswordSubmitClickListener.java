package com.lordatec.flycar.customer.activity;

import android.view.View;

/**
 * Click handler for ModifyPasswordActivity; a click only calls the activity's
 * submitPassword.
 */
class PasswordSubmitClickListener
    implements android.view.View.OnClickListener
{

    final ModifyPasswordActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.submitPassword();
    }

    PasswordSubmitClickListener(ModifyPasswordActivity modifypasswordactivity)
    {
        activity = modifypasswordactivity;
    }
}
