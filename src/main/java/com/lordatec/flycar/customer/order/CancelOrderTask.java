/*
 * Cancels an order on the server in the background and reports the outcome to OrderController.
 * doInBackground converts its parameters to an OrderInfo array and calls requestCancel. On success
 * the controller shows a toast and opens the journey screen. Error 151 brings up the
 * invalid-status dialog, and any other error brings up the cancel-retry dialog.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CancelOrderTask extends ContextNetTask {

  private OrderInfo order;

  final OrderController controller;

  protected CancelOrderTask(OrderController controller, TaskProgressCallback callback) {
    super(callback);
    this.controller = controller;
  }

  protected NetworkResponse<Void> requestCancel(OrderInfo... params) {
    // Only the first order is used. It is stored because the error and success callbacks don't
    // receive it.
    this.order = params[0];
    return CustomerApi.getInstance(controller.activity).cancelOrder(order.getOrderId());
  }

  @Override
  public void onError(int error, Object result) {
    onCancelResult(error, (Void) result);
  }

  public void onCancelResult(int error, Void result) {
    if (151 == error) {
      // 订单取消状态不匹配
      controller.showInvalidStatus();
    } else {
      controller.showCancelError(order, error);
    }
  }

  @Override
  public void onSuccess(Object result) {
    onCancelSuccess((Void) result);
  }

  public void onCancelSuccess(Void result) {
    controller.navigateToJourney(R.string.mytrip_detail_cancel_order_success, order);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return requestCancel(java.util.Arrays.copyOf(params, params.length, OrderInfo[].class));
  }
}
