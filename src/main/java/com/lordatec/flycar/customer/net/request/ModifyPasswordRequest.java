/*
 * Sends an old and a new password to /user/updatepass.do under the personal session. Both exposed
 * fields are set only through the constructor and passed on as given, and the reply has no typed
 * result.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 修改密码Request
 */
public class ModifyPasswordRequest extends GsonRequest<Void> {
	@Expose
	private String oldPassword;
	@Expose
	private String newPassword;

	public ModifyPasswordRequest(String oldPass, String newPass) {
		this.oldPassword = oldPass;
		this.newPassword = newPass;
	}

	@Override
	protected Class<Void> getResultClass() {
		return null;
	}

	@Override
	public String getUrl() {
		return "/user/updatepass.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
