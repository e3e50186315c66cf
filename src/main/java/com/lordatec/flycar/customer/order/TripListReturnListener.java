/*
 * Cancel callback of the customer-service call dialog. It clears the pending dispatch order only
 * when the controller's host is MyTripListActivity, and does nothing for any other host.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.view.dialog.CancelListener;

class TripListReturnListener implements CancelListener {

  final OrderController controller;

  TripListReturnListener(OrderController controller) {
    this.controller = controller;
  }

  @Override
  public void onCancel() {
    if (controller.activity != null && controller.activity instanceof MyTripListActivity) {
      ((MyTripListActivity) controller.activity).clearDispatchOrder();
    }
  }
}
