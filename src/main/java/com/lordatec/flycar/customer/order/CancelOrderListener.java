/*
 * Cancel-button callback of the dispatch-failure dialog; it cancels the captured order through
 * OrderController.cancelOrder, which runs CancelOrderTask.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class CancelOrderListener implements ConfirmListener {

  final OrderController controller;
  final OrderInfo order;

  CancelOrderListener(OrderController controller, OrderInfo order) {
    this.controller = controller;
    this.order = order;
  }

  @Override
  public void onConfirm() {
    controller.cancelOrder(order);
  }
}
