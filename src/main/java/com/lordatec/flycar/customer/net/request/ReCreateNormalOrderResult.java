/*
 * Reply to the order re-creation call: Gson fills the order status, a response body string, a
 * message and three amounts: available amount, debt and deposit. The numeric fields are
 * primitives, so any the JSON omits read as 0, while the two strings stay null. toString lists all
 * six fields.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class ReCreateNormalOrderResult {

	@Expose
	private double availableAmount;
	@Expose
	private String bodyRs;
	@Expose
	private double debt;
	@Expose
	private double deposit;
	@Expose
	private String msg;
	@Expose
	private int orderStatus;

	public double getAvailableAmount() {
		return availableAmount;
	}

	public String getBodyRs() {
		return bodyRs;
	}

	public double getDebt() {
		return debt;
	}

	public double getDeposit() {
		return deposit;
	}

	public String getMsg() {
		return msg;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setAvailableAmount(double availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setBodyRs(String bodyRs) {
		this.bodyRs = bodyRs;
	}

	public void setDebt(double debt) {
		this.debt = debt;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	@Override
	public String toString() {
		return "ReCreateNormalOrderResult [orderStatus=" + orderStatus
				+ ", bodyRs=" + bodyRs + ", msg=" + msg + ", availableAmount="
				+ availableAmount + ", debt=" + debt + ", deposit=" + deposit
				+ "]";
	}

}
