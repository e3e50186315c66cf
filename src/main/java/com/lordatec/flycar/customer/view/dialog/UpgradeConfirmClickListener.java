/*
 * Forwards a click to the upgrade dialog's handleCancel method, with no other work.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class UpgradeConfirmClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    UpgradeConfirmClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handleCancel();
    }
}
