/*
 * Closes the tips dialog on tap, allowing state loss so a late tap does not throw.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class TipsDismissClickListener implements View.OnClickListener {

    final TipsDialogFragment fragment;

    TipsDismissClickListener(TipsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
