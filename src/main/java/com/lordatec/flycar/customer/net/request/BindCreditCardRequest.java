/*
 * Posts a BindCreditCardParam to the card-binding path under the personal session and types the
 * reply as BindCreditCardResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class BindCreditCardRequest extends GsonRequest<BindCreditCardResult> {

    private BindCreditCardParam param;

    public BindCreditCardRequest(BindCreditCardParam param) {
        this.param = param;
    }

    /**
     * The param object is used as the body as given, and this request adds no fields of its own.
     */
    @Override
    protected Object getJsonEntity() {
        return this.param;
    }

    @Override
    protected Class<BindCreditCardResult> getResultClass() {
        return BindCreditCardResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/creditCardBind.do";
    }
}
