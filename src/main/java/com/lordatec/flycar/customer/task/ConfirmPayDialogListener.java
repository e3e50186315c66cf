/*
 * Confirm-button listener for the two-button payment dialog: code 4 opens the pay screen as
 * card-bound and code 13 as not card-bound, while any other code does nothing.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class ConfirmPayDialogListener implements DateConfirmListener {
    final ReCreateOrderTask task;
    final int code;

    ConfirmPayDialogListener(ReCreateOrderTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void onDateConfirm() {
        if (code == 4) {
            task.startPayActivity(true);
        } else if (code == 13) {
            task.startPayActivity(false);
        }
    }
}
