/*
 * Retry hook for the invoice history error view. Whatever the error type, it reloads the first
 * page through the activity's loadFirstPage.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class InvoiceHistoryRetryListener implements ErrorTypeCallback {
    final MyInvoiceHistoryListActivity activity;

    InvoiceHistoryRetryListener(MyInvoiceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.loadFirstPage();
    }
}
