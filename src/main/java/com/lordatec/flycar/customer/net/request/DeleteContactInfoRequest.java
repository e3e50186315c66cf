/*
 * Sends the given contact ids to the delete-contact endpoint under the personal session, with Void
 * as its result type.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class DeleteContactInfoRequest extends GsonRequest<Void> {

	@Expose
	private int[] contactId;

	public DeleteContactInfoRequest(int... contactId) {

		super();
		this.contactId = contactId;
	}

	/**
	 * Declares no result class, to go with the Void type parameter.
	 */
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

		return "/order/delConcact.do";
	}

}
