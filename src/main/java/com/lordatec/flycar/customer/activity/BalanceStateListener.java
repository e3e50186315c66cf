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
        // Any non-success error code is shown as an account error, and the payment type is not
        // examined.
        if(paymentstate.errorCode != ResultCodes.successCode)
            activity.showAccountError(paymentstate.errorCode);
        else
            switch(paymentstate.type)
            {
            // Only types 1, 2 and 3 act on the activity; every other type is ignored.
            case 1:
                activity.showUnknownStatusDialog();
                return;

            case 2:
                activity.releaseOrderHelper();
                return;

            case 3:
                activity.showAliPayError();
                return;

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
