/*
 * Adapter callback for coupon rows. When a row's share action fires, its CouponInfo is passed
 * straight to MyCouponActivity.shareCoupon.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.view.adapter.CouponActionListener;

class CouponItemClickListener2
    implements CouponActionListener
{

    final MyCouponActivity activity;

    @Override
    public void onCouponShare(CouponInfo couponinfo)
    {
        activity.shareCoupon(couponinfo);
    }

    CouponItemClickListener2(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
