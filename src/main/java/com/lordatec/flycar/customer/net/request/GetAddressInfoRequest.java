/*
 * Requests the address list under the personal session and maps the reply to GetAddressInfoResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetAddressInfoRequest extends GsonRequest<GetAddressInfoResult> {

	/**
	 * No constructor or setter changes this, so every instance sends -1.
	 */
	@Expose
	private int pageSize = -1;

	@Override
	protected Class<GetAddressInfoResult> getResultClass() {

		return GetAddressInfoResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/user/getAddressInfList.do";
	}
}
