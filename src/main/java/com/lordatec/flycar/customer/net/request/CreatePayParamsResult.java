/*
 * Carries the payment parameters returned by the pay-params call: a deal id, a parameter string, a
 * pay URL and an order id.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CreatePayParamsResult {

	@Expose
	private String dealId;// 流水号
	private Long orderId;
	@Expose
	private String paymentParams;
	@Expose
	private String payUrl;

	public String getDealId() {

		return dealId;
	}

	public Long getOrderId() {

		return orderId;
	}

	public String getPayUrl() {

		return payUrl;
	}

	public String getPaymentParams() {

		return paymentParams;
	}

	public void setDealId(String dealId) {

		this.dealId = dealId;
	}

	public void setOrderId(Long orderId) {

		this.orderId = orderId;
	}
	
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setPaymentParams(String paymentParams) {

		this.paymentParams = paymentParams;
	}

}
