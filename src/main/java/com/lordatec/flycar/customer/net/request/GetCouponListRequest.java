/*
 * Sends a GetCouponListParam to /serve/getCouponInf.do under the personal session and maps the
 * reply to GetCouponListResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetCouponListRequest extends GsonRequest<GetCouponListResult> {

	private GetCouponListParam param;

	public GetCouponListRequest(GetCouponListParam pParam) {

		param = pParam;
	}

	/**
	 * Returns the wrapped parameter object as the body entity instead of this request.
	 */
	@Override
	protected Object getJsonEntity() {

		return param;
	}

	@Override
	protected Class<GetCouponListResult> getResultClass() {

		return GetCouponListResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/serve/getCouponInf.do";
	}
}
