/*
 * Retry hook for the trip fee error view. Whatever the error type, it restarts the order load
 * through the activity's loadOrder.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class TripFeeRetryListener implements ErrorTypeCallback {
    final MyTripFeeActivity activity;

    TripFeeRetryListener(MyTripFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.loadOrder();
    }
}
