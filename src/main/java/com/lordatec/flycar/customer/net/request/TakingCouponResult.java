/*
 * Reply to the coupon claim: Gson fills availableIntegral from availableIntegralNum, costIntegral
 * under its own name, and couponInfo from coupon. The two int fields read as 0 when missing, while
 * the coupon stays null.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.CouponInfo;

public class TakingCouponResult {

	@Expose
	@SerializedName("availableIntegralNum")
	private int availableIntegral;
	@Expose
	private int costIntegral;
	@Expose
	@SerializedName("coupon")
	private CouponInfo couponInfo;

	public int getAvailableIntegral() {
		return availableIntegral;
	}

	public int getCostIntegral() {
		return costIntegral;
	}

	public CouponInfo getCouponInfo() {
		return couponInfo;
	}

	public void setAvailableIntegral(int availableIntegral) {
		this.availableIntegral = availableIntegral;
	}

	public void setCostIntegral(int costIntegral) {
		this.costIntegral = costIntegral;
	}

	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}

}
