/*
 * Registration reply: Gson maps coupon to couponInfo, uid to userId, and fills bodyRs as named.
 * userId stays 0 and the two references stay null when the JSON leaves them out.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.CouponInfo;

public class RegisterResult {

	@Expose
	@SerializedName("coupon")
	private CouponInfo couponInfo;
	@Expose
	@SerializedName("uid")
	private long userId;
	@Expose
	private String bodyRs;

	public String getBodyRs() {
		return bodyRs;
	}

	public CouponInfo getCouponInfo() {
		return couponInfo;
	}

	public long getUserId() {
		return userId;
	}

	public void setBodyRs(String bodyRs) {
		this.bodyRs = bodyRs;
	}

	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
