/*
 * Confirm listener for the payment error dialog; it holds the task that showed the dialog, and its
 * confirm handler runs no code.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class BindErrorDialogListener implements DateConfirmListener {
    final BindCreditCardTask task;

    BindErrorDialogListener(BindCreditCardTask task) {
        this.task = task;
    }

    @Override
    public void onDateConfirm() {
    }
}
