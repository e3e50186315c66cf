/*
 * Sends a CreateSpecialOrderParam to the special-order endpoint under the personal session and
 * maps the reply to CreateSpecialOrderResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CreateSpecialOrderRequest extends GsonRequest<CreateSpecialOrderResult> {

	private CreateSpecialOrderParam param;

	public CreateSpecialOrderRequest(CreateSpecialOrderParam pParam) {
		param = pParam;
	}

	/**
	 * Returns the wrapped parameter object, not this request, as the body entity; a null param
	 * passed to the constructor comes back as null.
	 */
	@Override
	protected Object getJsonEntity() {

		return param;
	}

	@Override
	protected Class<CreateSpecialOrderResult> getResultClass() {

		return CreateSpecialOrderResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/order/createSpecialOrder.do";
	}

}
