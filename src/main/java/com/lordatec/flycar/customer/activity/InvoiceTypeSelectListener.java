/*
 * Applies the invoice content type picked in the choose-content dialog to the invoice activity
 * once the dialog is confirmed. The type id goes into the activity's invoiceInfo and the type name
 * into the content text view.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.InvoiceType;
import com.lordatec.flycar.customer.view.dialog.ChooseInvoiceContentDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class InvoiceTypeSelectListener implements DateConfirmListener {
    final ChooseInvoiceContentDialog dialog;
    final InvoiceTypeTask owner;

    InvoiceTypeSelectListener(InvoiceTypeTask owner, ChooseInvoiceContentDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirm() {
        InvoiceType selectType = dialog.getSelectedInvoiceType();
        owner.activity.invoiceInfo.setContentId(selectType.getId());
        owner.activity.invoiceContentView.setText(selectType.getName());
    }
}
