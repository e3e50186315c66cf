/*
 * Closes the call-phone dialog, then notifies its callback through onCancel if one was set.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class CallPhoneConfirmClickListener implements View.OnClickListener {

    final CallPhoneDialogFragment fragment;

    CallPhoneConfirmClickListener(CallPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismissing with state loss allowed avoids an IllegalStateException when the click lands
        // after the host's state was saved.
        fragment.dismissAllowingStateLoss();
        if (fragment.callback != null) {
            fragment.callback.onCancel();
        }
    }
}
