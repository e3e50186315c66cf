/*
 * Receives the coupon whose exchange button was tapped in the grid.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.model.RedeemCoupon;

public interface CouponExchangeListener {
	void onExchange(RedeemCoupon coupon);
}
