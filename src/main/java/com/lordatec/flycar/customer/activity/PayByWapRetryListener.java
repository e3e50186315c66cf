package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * Retry hook for the WAP payment error view; every error type loads the payment page again.
 */
class PayByWapRetryListener implements ErrorTypeCallback {
    final PayByWapActivity activity;

    PayByWapRetryListener(PayByWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.loadPayPage();
    }
}
