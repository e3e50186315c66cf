/*
 * Sends the profile changes held in a ModifyMemberInfoParam to /user/modifyMyData.do under the
 * personal session; getJsonEntity returns that param, and getResultClass returns null for the Void
 * result.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 修改会员资料
 */
public class ModifyMemberInfoRequest extends GsonRequest<Void> {

	private ModifyMemberInfoParam param;

	public ModifyMemberInfoRequest(ModifyMemberInfoParam param) {
		this.param = param;
	}

	@Override
	protected Object getJsonEntity() {
		return param;
	}

	@Override
	protected Class<Void> getResultClass() {
		return null;
	}

	@Override
	public String getUrl() {
		return "/user/modifyMyData.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}
}
