/*
 * Any error-view callback, whatever its ErrorType, makes the integral activity run loadIntegral
 * again, so a retry from the error view always starts a new load.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class IntegralActionListener implements ErrorTypeCallback {

    final MyIntegralActivity activity;

    IntegralActionListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType type) {
        activity.loadIntegral();
    }
}
