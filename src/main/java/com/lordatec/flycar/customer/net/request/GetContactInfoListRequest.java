/*
 * Requests a page of contacts under the personal session and maps the reply to
 * GetContactInfoListResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetContactInfoListRequest extends GsonRequest<GetContactInfoListResult> {

	@Expose
	private int pageNum;
	@Expose
	private int pageSize = 30;

	/**
	 * Asks for page 1 with pageSize -1, overwriting the initial 30. Both constructors set
	 * pageSize, so that 30 is never sent.
	 */
	public GetContactInfoListRequest() {
		super();
		this.pageNum = 1;
		this.pageSize = -1;
	}

	/**
	 * Takes pageSize first: new GetContactInfoListRequest(20, 2) asks for page 2 with 20 per page.
	 */
	public GetContactInfoListRequest(int pageSize, int pageNum) {

		super();
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	@Override
	protected Class<GetContactInfoListResult> getResultClass() {

		return GetContactInfoListResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/order/getContactInfList.do";
	}
}
