/*
 * Binds one coupon id to a confirm dialog. When the dialog's confirm callback fires,
 * CouponExchangeActivity.takeCoupon runs for that id.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * Confirms taking one coupon for points.
 */
class CouponTakeConfirmListener implements DateConfirmListener {

    final CouponExchangeActivity activity;
    final long couponId;

    CouponTakeConfirmListener(CouponExchangeActivity activity, long couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public void onDateConfirm() {
        activity.takeCoupon(couponId);
    }
}
