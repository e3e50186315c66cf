/*
 * Closes the RT dialog on tap, then invokes onConfirm on its cancelCallback when one is set, so
 * the dialog is already gone when the callback runs.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class RTDialogDismissClickListener implements View.OnClickListener {

    final RTDialogFragment fragment;

    RTDialogDismissClickListener(RTDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (fragment.cancelCallback != null) {
            fragment.cancelCallback.onConfirm();
        }
    }
}
