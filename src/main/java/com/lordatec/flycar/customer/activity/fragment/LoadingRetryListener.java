/*
 * Retries loading whenever the error view reports an error: whatever the ErrorType, it calls the
 * fragment's refresh.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class LoadingRetryListener implements ErrorTypeCallback {
    final ScheduleInfoFragment fragment;

    LoadingRetryListener(ScheduleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        fragment.refresh();
    }
}
