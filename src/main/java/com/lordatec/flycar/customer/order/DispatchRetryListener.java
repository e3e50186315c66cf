/*
 * Redispatch-button callback of the dialog from onDispatchFailed; it starts a new dispatch of the
 * captured order via OrderController.dispatchOrder.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class DispatchRetryListener implements DateConfirmListener {

  final OrderController controller;
  final OrderInfo order;

  DispatchRetryListener(OrderController controller, OrderInfo order) {
    this.controller = controller;
    this.order = order;
  }

  @Override
  public void onDateConfirm() {
    controller.dispatchOrder(order);
  }
}
