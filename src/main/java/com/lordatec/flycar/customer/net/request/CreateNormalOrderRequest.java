/*
 * Wraps a prepared CreateNormalOrderParam and sends it to "/order/createCommonOrder.do" under the
 * Personal session. getJsonEntity hands the base class the param instead of this object, and the
 * reply is parsed as CreateNormalOrderResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CreateNormalOrderRequest extends GsonRequest<CreateNormalOrderResult> {
    private CreateNormalOrderParam param;

    public CreateNormalOrderRequest(CreateNormalOrderParam param) {
        // The param is stored by reference, not copied.
        this.param = param;
    }

    @Override
    public String getUrl() {
        return "/order/createCommonOrder.do";
    }

    @Override
    protected Object getJsonEntity() {
        return param;
    }

    @Override
    protected Class<CreateNormalOrderResult> getResultClass() {
        return CreateNormalOrderResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }
}
