/*
 * Click handler for an order row's operate area. It keeps the row position and order captured at
 * bind time and forwards them to the adapter's listener. The listener is read when the click
 * happens and is skipped when null.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.model.OrderInfo;

class OperateClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    final OrderInfo order;

    OperateClickListener(OrderListAdapter adapter, int position, OrderInfo order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOperate(position, order);
        }
    }
}
