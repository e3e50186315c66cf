/*
 * Posts a CreateOrderEvaluatesParam to "/order/orderEvaluate.do" under the Personal session.
 * getJsonEntity returns the param as the body, and the reply type is CreateOrderEvaluatesResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CreateOrderEvaluatesRequest extends GsonRequest<CreateOrderEvaluatesResult> {
    /**
     * Held by reference from the constructor; no null check is made.
     */
    private CreateOrderEvaluatesParam param;

    public CreateOrderEvaluatesRequest(CreateOrderEvaluatesParam param) {
        this.param = param;
    }

    @Override
	public String getUrl() {
        return "/order/orderEvaluate.do";
	}

    @Override
    protected Object getJsonEntity() {
        return param;
    }

    @Override
	protected Class<CreateOrderEvaluatesResult> getResultClass() {
		return CreateOrderEvaluatesResult.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}
}
