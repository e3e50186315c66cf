/*
 * Error-view callback for MyBillActivity. For every error type it restarts the bill list from the
 * first page through the shared paging state and loadDeals.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class BillFilterListener
    implements ErrorTypeCallback
{

    final MyBillActivity activity;

    @Override
    public void onErrorType(ErrorType errortype)
    {
        // Starts over at page 1 with loading off before calling loadDeals.
        activity.pageNum = 1;
        activity.displayDelegate.setLoadingEnabled(false);
        activity.loadDeals();
    }

    BillFilterListener(MyBillActivity mybillactivity)
    {
        activity = mybillactivity;
    }
}
