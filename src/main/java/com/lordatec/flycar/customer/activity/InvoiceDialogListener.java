package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * Confirming the dialog submits the invoice through the activity's submitInvoice; this listener
 * keeps no other state.
 */
class InvoiceDialogListener implements DateConfirmListener {

    final MyInvoiceActivity activity;

    InvoiceDialogListener(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateConfirm() {
        activity.submitInvoice();
    }
}
