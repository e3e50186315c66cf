/*
 * Fetches the details of one or more orders in a single call to /serve/order/orderDetail.do under
 * the personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 获取正常订单详情
 */
public class GetNormalOrderDetailRequest extends GsonRequest<GetNormalOrderDetailResult> {

    /**
     * Public and mutable, so callers can replace the ids after construction; Gson writes the array
     * as a JSON array, with null for any null element.
     */
    @Expose
    public Long[] orderIds;

    /**
     * Called with no ids, this stores an empty array, not null.
     */
    public GetNormalOrderDetailRequest(Long... orderIds) {
        this.orderIds = orderIds;
    }

    @Override
    protected Class<GetNormalOrderDetailResult> getResultClass() {
        return GetNormalOrderDetailResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/serve/order/orderDetail.do";
    }


}
