package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * Error-view callback for the credit card bank list; for every error type it calls
 * loadBanks.
 */
class CreditCardRefreshListener
    implements ErrorTypeCallback
{

    final MyCreditCardBankListActivity activity;

    @Override
    public void onErrorType(ErrorType errortype)
    {
        activity.loadBanks();
    }

    CreditCardRefreshListener(MyCreditCardBankListActivity mycreditcardbanklistactivity)
    {
        activity = mycreditcardbanklistactivity;
    }
}
