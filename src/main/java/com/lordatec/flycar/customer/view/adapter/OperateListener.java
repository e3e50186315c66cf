/*
 * Callback told which row's order had its operate area clicked.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.model.OrderInfo;

public interface OperateListener {

    public void onOperate(int position, OrderInfo order);
}
