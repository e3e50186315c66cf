package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.OrderInfo;

import java.util.List;

/**
 * Details of the orders asked for by id, in the order the server gives them.
 */
public class GetNormalOrderDetailResult {

    @Expose
    private List<OrderInfo> orderInfoList;

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
