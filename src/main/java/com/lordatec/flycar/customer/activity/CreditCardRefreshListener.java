package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * Error-view callback for the credit card bank list; for every error type it calls
 * registerExitReceiver.
 */
class CreditCardRefreshListener
    implements ErrorTypeCallback
{

    final MyCreditCardBankListActivity activity;

    @Override
    public void onErrorType(ErrorType errortype)
    {
        activity.registerExitReceiver();
    }

    CreditCardRefreshListener(MyCreditCardBankListActivity mycreditcardbanklistactivity)
    {
        activity = mycreditcardbanklistactivity;
    }
}
