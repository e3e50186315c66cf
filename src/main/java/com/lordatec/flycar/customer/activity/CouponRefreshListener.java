package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * Error-view callback for MyCouponActivity; for every error type it calls loadCoupons.
 */
class CouponRefreshListener
    implements ErrorTypeCallback
{

    final MyCouponActivity activity;

    @Override
    public void onErrorType(ErrorType errortype)
    {
        activity.loadCoupons();
    }

    CouponRefreshListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
