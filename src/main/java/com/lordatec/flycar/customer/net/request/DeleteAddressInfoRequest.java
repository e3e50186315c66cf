/*
 * Asks the frequently-used-address endpoint to delete the given address ids under the personal
 * session; no result body is mapped.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class DeleteAddressInfoRequest extends GsonRequest<Void> {

	@Expose
	private long[] addressIds;

	/**
	 * Varargs: calling with no ids yields an empty array, and passing an array stores that same
	 * array, not a copy.
	 */
	public DeleteAddressInfoRequest(long... addressIds) {

		super();
		this.addressIds = addressIds;
	}

	@Override
	protected Class<Void> getResultClass() {

		return null;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/user/frequentlyUsedAdrDel.do";
	}

}
