/*
 * Asks for a payment's status under the enterprise session, sending dealId, params, uid and
 * orderId as @Expose fields of the request itself. The reply is parsed into
 * CheckPaymentStatusResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CheckPaymentStatusRequest extends GsonRequest<CheckPaymentStatusResult>{
	
	@Expose
	private String dealId;
	@Expose
	private String params;
	@Expose
	private long uid;
	/**
	 * Boxed Long, so it may be null, while uid is a primitive long that defaults to 0.
	 */
	@Expose
	private Long orderId;
	
	public CheckPaymentStatusRequest(String dealId, String params, long uid,
			Long orderId) {
		super();
		this.dealId = dealId;
		this.params = params;
		this.uid = uid;
		this.orderId = orderId;
	}
	public String getDealId() {
		return dealId;
	}
	public Long getOrderId() {
		return orderId;
	}
	public String getParams() {
		return params;
	}

	@Override
	protected Class<CheckPaymentStatusResult> getResultClass() {
		return CheckPaymentStatusResult.class;
	}

	/**
	 * Enterprise makes SessionRequestExecutor use the enterprise token and key, unlike the
	 * Personal requests alongside it.
	 */
	@Override
	public SessionType getSessionType() {
		return SessionType.Enterprise;
	}
	public long getUid() {
		return uid;
	}
	@Override
	public String getUrl() {
		return "/pay/returnUrl.do";
	}
	public void setDealId(String dealId) {
		this.dealId = dealId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}

}
