/*
 * RxJava action that turns a PaymentState into a reaction on MyBalanceActivity. An error code goes
 * to the account error display; on success the state's type chooses among an unknown-status
 * dialog, a reload, and an Alipay error.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.net.ResultCodes;
import com.lordatec.flycar.customer.order.PaymentState;

import rx.functions.Action1;

class BalanceStateListener
    implements Action1
{

    final MyBalanceActivity activity;

    public void onStateChanged(PaymentState paymentstate)
    {
        // Any errorCode other than the success code is handled here, and the type is not looked
        // at. For example, an error with type PAID does not reload.
        if(paymentstate.errorCode != ResultCodes.successCode)
            activity.showAccountError(paymentstate.errorCode);
        else
            switch(paymentstate.type)
            {
            case PaymentState.TYPE_STATUS_UNKNOWN:
                activity.showUnknownStatusDialog();
                return;

            case PaymentState.TYPE_PAID:
                activity.reload();
                return;

            case PaymentState.TYPE_NOT_PAID:
                activity.showAliPayError();
                return;

            // Types other than the three listed are ignored, and nothing is shown.
            default:
                break;
            }
    }

    @Override
    public void call(Object obj)
    {
        onStateChanged((PaymentState)obj);
    }

    BalanceStateListener(MyBalanceActivity mybalanceactivity)
    {
        activity = mybalanceactivity;
    }
}
