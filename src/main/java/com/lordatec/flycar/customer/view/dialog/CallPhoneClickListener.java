/*
 * Click handler that asks the fragment's static callTelephone to call the number shown in the
 * fragment's telephone view.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {

    final CallPhoneDialogFragment fragment;

    CallPhoneClickListener(CallPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so it reflects any change made after the listener was
        // attached.
        CallPhoneDialogFragment.callTelephone(fragment, fragment.telephoneView.getText().toString());
    }
}
