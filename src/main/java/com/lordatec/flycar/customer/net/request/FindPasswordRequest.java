/*
 * Sends a phone number, a code and a new password to the find-password endpoint. It runs under the
 * enterprise session rather than the personal one used by most requests here.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class FindPasswordRequest extends GsonRequest<Void> {

	/**
	 * Sent under the keys phoneNum and phcode. None of the fields has a getter or setter, so all
	 * three are fixed at construction.
	 */
	@Expose
	@SerializedName("phoneNum")
	private String phone;
	@Expose
	@SerializedName("phcode")
	private String code;
	@Expose
	private String password;

	public FindPasswordRequest(String phone, String code, String password) {

		super();
		this.phone = phone;
		this.code = code;
		this.password = password;
	}

	@Override
	protected Class<Void> getResultClass() {

		return null;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Enterprise;
	}

	@Override
	public String getUrl() {

		return "/serve/user/findpass.do";
	}

}
