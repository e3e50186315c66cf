/*
 * Lets DriverInfoActivity's error view retry: any reported error type leads to reload, and the
 * type value is ignored.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class DriverInfoCallback implements ErrorTypeCallback {

    final DriverInfoActivity activity;

    DriverInfoCallback(DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.reload();
    }
}
