package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.OrderInfo;

import java.util.List;

/**
 * One page of the member's finished and cancelled orders.
 */
public class GetHistoryOrderListResult {

    @Expose
    private List<OrderInfo> orderInfoList;

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
