/*
 * Lets EvaluationActivity's error view retry: any error type makes the activity fetch the order
 * detail again through loadOrderDetail.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class EvaluationCallback implements ErrorTypeCallback {

    final EvaluationActivity activity;

    EvaluationCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.loadOrderDetail();
    }
}
