package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * Any error-view callback, of any ErrorType, makes the invoice activity run loadInvoiceInfo again
 * to reload its invoice data.
 */
class InvoiceActionListener implements ErrorTypeCallback {

    final MyInvoiceActivity activity;

    InvoiceActionListener(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType type) {
        activity.loadInvoiceInfo();
    }
}
