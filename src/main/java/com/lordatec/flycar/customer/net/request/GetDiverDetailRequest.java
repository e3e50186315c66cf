/*
 * Requests driver detail keyed by an order id, under the personal session, and expects the car and
 * driver data as a GetDiverDetailResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetDiverDetailRequest extends GsonRequest<GetDiverDetailResult> {
    /**
     * This is the only payload field; it is set once in the constructor and has no setter, so it
     * cannot change afterwards.
     */
    @Expose
    private long orderId;

    public GetDiverDetailRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Class<GetDiverDetailResult> getResultClass() {
        return GetDiverDetailResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/driver/getDriverDetailInf.do";
    }
}
