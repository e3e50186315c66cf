/*
 * Sends the logout call to /serve/logout.do with no body fields, under whichever session type the
 * caller passes in; the result type is Void.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 注销账户
 */
public class LogoutRequest extends GsonRequest<Void> {

	private SessionType sessionType;

	public LogoutRequest(SessionType sessionType) {
		this.sessionType = sessionType;
	}

	@Override
	protected Class<Void> getResultClass() {
		return null;
	}

	@Override
	public String getUrl() {
		return "/serve/logout.do";
	}

	@Override
	public SessionType getSessionType() {
		return sessionType;
	}
}
