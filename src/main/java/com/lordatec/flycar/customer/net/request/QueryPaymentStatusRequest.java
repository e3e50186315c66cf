/*
 * Asks /pay/queryPayResult.do for the outcome of the payment identified by dealId, under the
 * personal session; the reply is parsed into QueryPaymentStatusResult, whose dealResult code holds
 * the status.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 查询支付状态
 */
public class QueryPaymentStatusRequest extends GsonRequest<QueryPaymentStatusResult> {

	@Expose
	private String dealId;

	public QueryPaymentStatusRequest(String dealId) {
		this.dealId = dealId;
	}

	@Override
	protected Class<QueryPaymentStatusResult> getResultClass() {
		return QueryPaymentStatusResult.class;
	}

	@Override
	public String getUrl() {
		return "/pay/queryPayResult.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
