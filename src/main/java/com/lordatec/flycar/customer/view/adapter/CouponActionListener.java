/*
 * Callback through which the coupon list reports a share tap on a coupon.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.model.CouponInfo;

public interface CouponActionListener {
	void onCouponShare(CouponInfo coupon);
}
