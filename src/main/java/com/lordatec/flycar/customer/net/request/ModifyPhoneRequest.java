/*
 * Sends a new phone number with its verification code and the account password to
 * /user/updatePhone.do under the personal session. The three exposed fields are set once in the
 * constructor, and there is no typed result.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 修改手机号码
 */
public class ModifyPhoneRequest extends GsonRequest<Void> {
	@Expose
	private String newPhone;
	@Expose
	private String verifyCode;
	@Expose
	private String password;

	public ModifyPhoneRequest(String newPhone, String verifyCode,
			String password) {
		this.newPhone = newPhone;
		this.verifyCode = verifyCode;
		this.password = password;
	}

	@Override
	protected Class<Void> getResultClass() {
		return null;
	}

	@Override
	public String getUrl() {
		return "/user/updatePhone.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
