/*
 * Sends an UpdateOrderParam to /order/updateOrder.do under the personal session; getJsonEntity
 * returns that param, and getResultClass returns null for the Void result.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class UpdateOrderRequest extends GsonRequest<Void> {

	private UpdateOrderParam param;

	public UpdateOrderRequest(UpdateOrderParam param) {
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
		return "/order/updateOrder.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}
}
