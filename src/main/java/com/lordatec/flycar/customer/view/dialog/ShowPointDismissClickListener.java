/*
 * Closes the points dialog on tap, allowing state loss so a late tap does not throw.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class ShowPointDismissClickListener implements View.OnClickListener {

    final ShowPointDialogFragment fragment;

    ShowPointDismissClickListener(ShowPointDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
