/*
 * Subscriber action for payment-state events in the pay activity. A successful request is routed
 * by payment type: unknown status opens its dialog, paid goes to the rebook handler with the
 * rebooking result, and not paid goes to the payment-error handler. A failed request goes to the
 * request-error handler with its code.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.net.ResultCodes;
import com.lordatec.flycar.customer.order.PaymentState;

import rx.functions.Action1;

class PayEventAction implements Action1<PaymentState> {
    final PayActivity2 activity;

    PayEventAction(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(PaymentState paymentState) {
        handleEvent(paymentState);
    }

    public void handleEvent(PaymentState paymentState) {
        if ( paymentState.errorCode == ResultCodes.successCode ) {
            // Types other than the three listed fall through with no action.
            switch (paymentState.type) {
                case PaymentState.TYPE_STATUS_UNKNOWN:
                    activity.showStatusUnknownDialog();
                    break;
                case PaymentState.TYPE_PAID:
                    activity.handleRebookResult(paymentState.reCreateOrderResult);
                    break;
                case PaymentState.TYPE_NOT_PAID:
                    activity.handlePayError();
                    break;
            }
        } else {
            activity.handleRequestError(paymentState.errorCode);
        }
    }
}
