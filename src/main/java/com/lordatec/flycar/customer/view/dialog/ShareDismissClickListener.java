/*
 * Closes the share dialog without sharing anything, allowing state loss so a late tap does not
 * throw.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class ShareDismissClickListener implements View.OnClickListener {

    final ShareDialogFragment fragment;

    ShareDismissClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
