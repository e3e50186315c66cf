/*
 * Reply to the payment-status check, holding a numeric payStatus plus an order result read from
 * the "orderObject" key into a ReCreateNormalOrderResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPaymentStatusResult {
	/**
	 * The payStatus value that stands for success; compare getPayStatus() against this constant
	 * rather than against the literal 1.
	 */
	public static final int PAY_STATUS_SUCCESS = 1;
	
	@Expose
	private int payStatus;
	@Expose
	@SerializedName("orderObject")
	private ReCreateNormalOrderResult reCreateNormalOrderResult;
	
	public int getPayStatus() {
		return payStatus;
	}
	public ReCreateNormalOrderResult getReCreateNormalOrderResult() {
		return reCreateNormalOrderResult;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public void setReCreateNormalOrderResult(
			ReCreateNormalOrderResult reCreateNormalOrderResult) {
		this.reCreateNormalOrderResult = reCreateNormalOrderResult;
	}
	/**
	 * Includes the nested order result through that object's own toString.
	 */
	@Override
	public String toString() {
		return "CheckPaymentStatusResult [payStatus=" + payStatus
				+ ", reCreateNormalOrderResult=" + reCreateNormalOrderResult
				+ "]";
	}

}
