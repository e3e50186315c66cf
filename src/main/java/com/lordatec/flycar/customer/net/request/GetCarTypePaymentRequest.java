/*
 * Posts a GetCarTypePaymentParam to /price/carPrepaymentList.do under the personal session and
 * maps the reply to GetCarTypePaymentResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetCarTypePaymentRequest extends GsonRequest<GetCarTypePaymentResult> {

	private GetCarTypePaymentParam param;

	public GetCarTypePaymentRequest(GetCarTypePaymentParam pParam) {
		param = pParam;
	}

	/**
	 * Returns the wrapped parameter object as the body entity rather than this request.
	 */
	@Override
	protected Object getJsonEntity() {

		return param;
	}

	@Override
	protected Class<GetCarTypePaymentResult> getResultClass() {

		return GetCarTypePaymentResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/price/carPrepaymentList.do";
	}
}
