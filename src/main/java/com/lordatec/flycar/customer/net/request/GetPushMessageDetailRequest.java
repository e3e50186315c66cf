/*
 * Fetches the detail of one push message from /serve/dyn/getDetailById.do under the enterprise
 * session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetPushMessageDetailRequest extends GsonRequest<GetPushMessageDetailResult> {

	/**
	 * Fixed at 3 for every instance, since nothing changes it.
	 */
	@Expose
	private int type = 3;
	/**
	 * Written under the key "msgId", while the Java field keeps the name messageId.
	 */
	@Expose
	@SerializedName("msgId")
	private int messageId;

	public GetPushMessageDetailRequest(int messageId) {
		this.messageId = messageId;
	}

	@Override
	protected Class<GetPushMessageDetailResult> getResultClass() {
		return GetPushMessageDetailResult.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Enterprise;
	}

	@Override
	public String getUrl() {
		return "/serve/dyn/getDetailById.do";
	}
}
