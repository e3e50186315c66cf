/*
 * Click handler that opens the coupon exchange screen from MyCouponActivity, passing 1.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class CouponExchangeClickListener
    implements android.view.View.OnClickListener
{

    final MyCouponActivity activity;

    @Override
    public void onClick(View view)
    {
        CouponExchangeActivity.start(activity, 1);
    }

    CouponExchangeClickListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
