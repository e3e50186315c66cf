/*
 * Sends a registration to /user/registe.do under the Enterprise session type, with phone,
 * password, verification code and an optional invite code; the reply becomes a RegisterResult.
 */
package com.lordatec.flycar.customer.net.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class RegisterRequest extends GsonRequest<RegisterResult> {

	@Expose
	@SerializedName("phoneNum")
	private String phone;
	@Expose
	private String password;
	/**
	 * The JSON name is veriyCode exactly as written; the Java field name does not affect what is
	 * sent.
	 */
	@Expose
	@SerializedName("veriyCode")
	private String verifyCode;
	@Expose
	@SerializedName("memberName")
	private String name;
	@Expose
	private Integer codeType;
	@Expose
	private String inviteCode;

	public RegisterRequest(String phone, String password, String verifyCode, String inviteCode) {
		this.password = password;
		this.phone = phone;
		this.verifyCode = verifyCode;
		// A null or empty invite code leaves both inviteCode and codeType null; any other value is
		// kept and codeType becomes 2, so "ABC" gives inviteCode "ABC" with codeType 2.
		if(TextUtils.isEmpty(inviteCode)) {
			this.inviteCode = null;
			this.codeType = null;
		} else {
			this.inviteCode = inviteCode;
			this.codeType = 2;
		}
	}

	@Override
	protected Class<RegisterResult> getResultClass() {
		return RegisterResult.class;
	}

	@Override
	public String getUrl() {
		return "/user/registe.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Enterprise;
	}

}
