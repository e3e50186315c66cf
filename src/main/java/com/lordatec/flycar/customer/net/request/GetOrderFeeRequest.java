/*
 * Requests the fee details of one order from /serve/order/orderFee.do under the personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.OrderFeeDetail;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * Uses the OrderFeeDetail model directly as its result type, with no separate result wrapper
 * class.
 */
public class GetOrderFeeRequest extends GsonRequest<OrderFeeDetail>{

	@Expose
	private long orderId;
		
	public GetOrderFeeRequest(long orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Class<OrderFeeDetail> getResultClass() {
		return OrderFeeDetail.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

	@Override
	public String getUrl() {
		return "/serve/order/orderFee.do";
	}

	

}
