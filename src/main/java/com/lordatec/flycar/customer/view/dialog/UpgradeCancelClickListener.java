/*
 * Forwards a click to the upgrade dialog's handleUpgrade method, with no other work.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

class UpgradeCancelClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    UpgradeCancelClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handleUpgrade();
    }
}
