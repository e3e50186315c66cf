/*
 * Builds the request that asks the server for payment parameters for an amount, a payment company
 * and, optionally, an order. The reply is mapped to CreatePayParamsResult under the personal
 * session. Unlike the special-order request, it overrides no getJsonEntity, and its @Expose fields
 * sit on the request object itself.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CreatePayParamsRequest extends GsonRequest<CreatePayParamsResult> {

	@Expose
	private Long orderId;
	@Expose
	private double payAmount;
	@Expose
	private int payCompanyType;// 支付公司类型 5、微信 4、支付宝
	/**
	 * Values for payCompanyType, matching the codes in that field's comment.
	 */
	public static final int PAY_TYPE_ALIPAY = 4;
	public static final int PAY_TYPE_WEICHAT = 5;
	/**
	 * Neither constructor sets this, so it stays 3 unless setPayMethod changes it.
	 */
	@Expose
	private int payMethod = 3; // 支付方式
	

	/**
	 * Leaves orderId null; setOrderId or the three-argument constructor fills it.
	 */
	public CreatePayParamsRequest(int pCompanyType, double pPayAmount){
		payCompanyType =  pCompanyType;
		payAmount = pPayAmount;
	}
	
	public CreatePayParamsRequest(int pCompanyType, double pPayAmount, Long pOrderId){
		payCompanyType =  pCompanyType;
		payAmount = pPayAmount;
		orderId = pOrderId;
	}
	

	public Long getOrderId() {
		return orderId;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public int getPayCompanyType() {
		return payCompanyType;
	}

	public int getPayMethod() {
		return payMethod;
	}

	@Override
	protected Class<CreatePayParamsResult> getResultClass() {
		return CreatePayParamsResult.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}
	
	@Override
	public String getUrl() {
		return "/pay/buildPayParams.do";
	}

	public void setOrderId(Long pOrderId) {
		orderId = pOrderId;
	}

	public void setPayAmount(double pPayAmount) {
		payAmount = pPayAmount;
	}

	public void setPayCompanyType(int pPayCompanyType) {
		payCompanyType = pPayCompanyType;
	}

	public void setPayMethod(int pPayMethod) {
		payMethod = pPayMethod;
	}
	
	

}
