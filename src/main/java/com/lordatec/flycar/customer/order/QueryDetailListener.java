/*
 * Finish callback of the dispatch-progress dialog; it asks OrderController.queryOrderDetail for
 * the captured order's current detail.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.dialog.DispatchFinishListener;

class QueryDetailListener implements DispatchFinishListener {

  final OrderController controller;
  final OrderInfo order;

  QueryDetailListener(OrderController controller, OrderInfo order) {
    this.controller = controller;
    this.order = order;
  }

  @Override
  public void onDispatchFinish() {
    controller.queryOrderDetail(order);
  }
}
