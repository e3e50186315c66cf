/*
 * Forwards a coupon exchange tap from the adapter to CouponExchangeActivity; only the coupon's id
 * is passed on, to showTakeDialog.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.RedeemCoupon;
import com.lordatec.flycar.customer.view.adapter.CouponExchangeListener;

class CouponRedeemClickListener implements CouponExchangeListener {
    final CouponExchangeActivity activity;

    CouponRedeemClickListener(CouponExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExchange(RedeemCoupon redeemCoupon) {
        activity.showTakeDialog(redeemCoupon.getId());
    }
}
