/*
 * Holds the payment status reply; Gson fills the one exposed dealResult code, which stays 0 when
 * the field is absent.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class QueryPaymentStatusResult {

	@Expose
	private int dealResult;

	public int getDealResult() {
		return dealResult;
	}

	public void setDealResult(int dealResult) {
		this.dealResult = dealResult;
	}
}
