/*
 * Confirm callback of the invalid-status dialog. When the controller's host is MyTripListActivity,
 * it clears that screen's pending dispatch order; for any other host it does nothing.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class ReturnToTripListListener implements DateConfirmListener {

  final OrderController controller;

  ReturnToTripListListener(OrderController controller) {
    this.controller = controller;
  }

  @Override
  public void onDateConfirm() {
    if (controller.activity != null && controller.activity instanceof MyTripListActivity) {
      ((MyTripListActivity) controller.activity).clearDispatchOrder();
    }
  }
}
