/*
 * Error-view retry callback that reloads the trip-detail fragment's order whatever error type is
 * reported.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * 再试一次
 */
class TripDetailRefreshListener implements ErrorTypeCallback {
    final MyTripDetailFragment fragment;

    TripDetailRefreshListener(MyTripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        fragment.loadOrderDetail();
    }

}
