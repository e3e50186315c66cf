/*
 * Sends an order id to /user/orderNotify.do under the personal session and reads the reply as
 * OrderNotifyResult. The id is the only exposed field, and setOrderId can replace it after
 * construction.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class OrderNotifyRequest extends GsonRequest<OrderNotifyResult> {

	@Expose
	private long orderId;

	public OrderNotifyRequest(long orderId) {
		this.orderId = orderId;
	}

	public long getOrderId() {
		return orderId;
	}

	@Override
	protected Class<OrderNotifyResult> getResultClass() {
		return OrderNotifyResult.class;
	}

	@Override
	public String getUrl() {
		return "/user/orderNotify.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
}
