/*
 * Sends an existing order id to /order/reCreateCommonOrder.do under the personal session and
 * parses the reply into ReCreateNormalOrderResult, which holds the new order status and amounts.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class ReCreateNormalOrderRequest extends
		GsonRequest<ReCreateNormalOrderResult> {

	@Expose
	private long orderId;

	public ReCreateNormalOrderRequest(long orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Class<ReCreateNormalOrderResult> getResultClass() {
		return ReCreateNormalOrderResult.class;
	}

	@Override
	public String getUrl() {
		return "/order/reCreateCommonOrder.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
