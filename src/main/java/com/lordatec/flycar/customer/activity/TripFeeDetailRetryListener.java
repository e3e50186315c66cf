/*
 * Retry hook for the fee detail error view. Whatever the error type, it calls the activity's
 * showOrLoadFeeDetail again.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class TripFeeDetailRetryListener implements ErrorTypeCallback {
    final MyTripFeeDetailActivity activity;

    TripFeeDetailRetryListener(MyTripFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.showOrLoadFeeDetail();
    }
}
