/*
 * Lets the error view of CouponExchangeActivity retry: every error type it reports triggers reload
 * on the activity, whatever the type.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class CouponExchangeCallback implements ErrorTypeCallback {
    final CouponExchangeActivity activity;

    CouponExchangeCallback(CouponExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.reload();
    }
}
