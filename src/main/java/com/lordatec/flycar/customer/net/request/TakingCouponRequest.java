/*
 * Claims a coupon by sending its id to /coupon/takingCoupon.do under the personal session, under
 * the JSON name couponTypeNameId, and parses the reply into TakingCouponResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 领取代金券
 */
public class TakingCouponRequest extends GsonRequest<TakingCouponResult> {

	@Expose
	@SerializedName("couponTypeNameId")
	private long id;

	public TakingCouponRequest(long id) {
		this.id = id;
	}

	@Override
	protected Class<TakingCouponResult> getResultClass() {
		return TakingCouponResult.class;
	}

	@Override
	public String getUrl() {
		return "/coupon/takingCoupon.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
