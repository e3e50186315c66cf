/*
 * Reloads the trip list when the error view's retry fires, whatever the error type.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class TripRetryListener implements ErrorTypeCallback {
    final MyTripListFragment tripFragment;

    TripRetryListener(MyTripListFragment tripFragment) {
        this.tripFragment = tripFragment;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        tripFragment.reload();
    }
}
