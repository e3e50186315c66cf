/*
 * Requests location data for one order from /order/orderGs.do under the personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetOrderLocationRequest extends GsonRequest<GetOrderLocationResult> {

	/**
	 * updateTime and dataType are boxed, so either may be null, and Gson then leaves it out of the
	 * JSON unless serializeNulls is on; orderId is a primitive and is always written.
	 */
	@Expose
	private Long updateTime;
	@Expose
	private Integer dataType;
	@Expose
	private long orderId;

	/**
	 * The constructor accepts nulls for the first two arguments; the long values and int values of
	 * GetOrderLocationResult can be passed in through autoboxing.
	 */
	public GetOrderLocationRequest(Long updateTime, Integer dataType,
			long orderId) {
		this.updateTime = updateTime;
		this.dataType = dataType;
		this.orderId = orderId;
	}

	@Override
	protected Class<GetOrderLocationResult> getResultClass() {
		return GetOrderLocationResult.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

	@Override
	public String getUrl() {
		return "/order/orderGs.do";
	}
}
