package com.lordatec.flycar.customer.activity;

import android.view.View;

/**
 * Search button handler; a click only calls the activity's submitCouponCode.
 */
class CouponSearchClickListener
    implements android.view.View.OnClickListener
{

    final MyCouponActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.submitCouponCode();
    }

    CouponSearchClickListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
