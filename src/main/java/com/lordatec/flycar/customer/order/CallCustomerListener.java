/*
 * Dialog callback that asks OrderController to show the customer-service call dialog when it
 * fires.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class CallCustomerListener implements ConfirmListener {

  final OrderController controller;

  CallCustomerListener(OrderController controller) {
    this.controller = controller;
  }

  @Override
  public void onConfirm() {
    controller.callCustomer();
  }
}
