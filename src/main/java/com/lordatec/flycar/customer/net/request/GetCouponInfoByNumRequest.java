/*
 * Looks up one coupon by its number under the personal session. The reply maps straight to the
 * CouponInfo model rather than to a wrapper result class.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetCouponInfoByNumRequest extends GsonRequest<CouponInfo> {

	/**
	 * Set only by the constructor; a null number is stored as given.
	 */
	@Expose
	private String couponNum;

	public GetCouponInfoByNumRequest(String couponNum) {

		super();
		this.couponNum = couponNum;
	}

	@Override
	protected Class<CouponInfo> getResultClass() {

		return CouponInfo.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/serve/getCouponInfByCPNum.do";
	}

}
