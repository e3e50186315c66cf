/*
 * Holds the special-order reply: a result string, a message and the new order's id.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CreateSpecialOrderResult {

	@Expose
	private String bodyRs;
	@Expose
	private String msg;

	/**
	 * Stays 0 if the reply carries no orderId.
	 */
	@Expose
	private long orderId;

	public String getBodyRs() {

		return bodyRs;
	}

	public String getMsg() {

		return msg;
	}

	public long getOrderId() {

		return orderId;
	}

	public void setBodyRs(String bodyRs) {

		this.bodyRs = bodyRs;
	}

	public void setMsg(String msg) {

		this.msg = msg;
	}

	public void setOrderId(long orderId) {

		this.orderId = orderId;
	}

}
