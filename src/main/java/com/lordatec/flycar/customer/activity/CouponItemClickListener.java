/*
 * Hands the coupon of a tapped row to MyCouponActivity.useCoupon. The coupon is looked up by
 * position in that activity's couponAdapter.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Select mode: a tapped row's coupon goes through MyCouponActivity.useCoupon.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final MyCouponActivity activity;

    CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.useCoupon(activity.couponAdapter.getItem(position));
    }
}
