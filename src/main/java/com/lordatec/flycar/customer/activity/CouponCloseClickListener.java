/*
 * Close button handler. It reports RESULT_OK (-1) to the caller and then finishes
 * MyCouponActivity.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class CouponCloseClickListener
    implements android.view.View.OnClickListener
{

    final MyCouponActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.setResult(-1);
        activity.finish();
    }

    CouponCloseClickListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
