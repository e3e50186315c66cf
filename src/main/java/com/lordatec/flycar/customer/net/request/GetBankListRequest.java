/*
 * Fetches content resources from /getContentResources.do under the enterprise session and maps
 * them to GetBankListResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetBankListRequest extends GsonRequest<GetBankListResult> {

	/**
	 * Fixed at 0; the class offers no way to send another version.
	 */
	@Expose
	private int bankVer = 0;

	@Override
	protected Class<GetBankListResult> getResultClass() {

		return GetBankListResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Enterprise;
	}

	@Override
	public String getUrl() {

		return "/getContentResources.do";
	}
}
