/*
 * Click handler for the second exchange button of a coupon cell; it forwards that cell's coupon to
 * the adapter's exchange listener.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.model.RedeemCoupon;

class CouponExchangeAltClickListener implements View.OnClickListener {
    final CouponExchangeAdapter adapter;
    final RedeemCoupon coupon;

    CouponExchangeAltClickListener(CouponExchangeAdapter adapter, RedeemCoupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onExchange(coupon);
    }
}
