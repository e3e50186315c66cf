/*
 * Retry-button callback of the cancel-failure dialog; it cancels the same captured order again
 * through OrderController.cancelOrder.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CancelAgainListener implements DateConfirmListener {

  final OrderController controller;
  final OrderInfo order;

  CancelAgainListener(OrderController controller, OrderInfo order) {
    this.controller = controller;
    this.order = order;
  }

  @Override
  public void onDateConfirm() {
    controller.cancelOrder(order);
  }
}
