/*
 * Base for handlers of order-related pushes. dispatchOrder finds, in a fetched order list, the
 * entry whose id matches the push action's order id and passes that pair to the subclass's
 * handleOrder.
 */
package com.lordatec.flycar.customer.push;

import android.content.Context;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.common.push.model.RTPushAction;
import com.lordatec.flycar.customer.model.OrderInfo;

import java.util.List;

/**
 *
 * 订单推送的基类
 *
 */
public abstract class OrderPushHandler {

    /**
     * Left open to subclasses, which use it for app-state checks and broadcasts.
     */
    protected Context context;
    private LordatecLogger logger = new LordatecLogger("push");

    public OrderPushHandler(Context mContext) {
        this.context = mContext;
    }

    public abstract void handleOrder(RTPushAction action, OrderInfo orderInfo);

    /**
     * Ids are compared as strings: order 123 matches action id "123" but not "0123". The first
     * match wins. With no match, handleOrder is never called.
     */
    public void dispatchOrder(RTPushAction action, List<OrderInfo> orderInfoList) {
        OrderInfo orderInfo = null;
        for (OrderInfo info : orderInfoList) {
            if (String.valueOf(info.getOrderId()).equals(action.getOrderId())) {
                orderInfo = info;
                break;
            }
        }
        if (orderInfo != null) {
            logger.logInfo("RTPush", "订单信息：" + orderInfo);
            handleOrder(action, orderInfo);
        } else {
            logger.logInfo("RTPush", "订单信息为空，不处理");
        }
    }
}
