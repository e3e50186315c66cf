/*
 * Cancels an order by id under the personal session. orderId is carried as an @Expose field on the
 * request itself, and no reply body is expected.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CancelOrderRequest extends GsonRequest<Void> {
    /**
     * Primitive long, so it can never be null.
     */
    @Expose
    private long orderId;

    public CancelOrderRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Class<Void> getResultClass() {
        return null;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/td/serve/order/cancelOrder.do";
    }
}
