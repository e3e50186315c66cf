/*
 * Sends the notify request for an order in the background and acts on the status it returns.
 * doInBackground converts its parameters to an OrderInfo array and calls requestDispatch, which
 * keeps the first order for the later callbacks. Any error opens the controller's redispatch
 * dialog. A successful result goes to handleDispatchResult.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.OrderNotifyResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class DispatchOrderTask extends ContextNetTask {

  private OrderInfo order;

  final OrderController controller;

  protected DispatchOrderTask(OrderController controller, TaskProgressCallback callback) {
    super(callback);
    this.controller = controller;
  }

  protected NetworkResponse<OrderNotifyResult> requestDispatch(OrderInfo... params) {
    order = params[0];
    return CustomerApi.getInstance(controller.activity).notifyOrder(order.getOrderId());
  }

  public void onDispatchError(int error, OrderNotifyResult result) {
    controller.showDispatchError(order, error);
  }

  @Override
  public void onError(int error, Object result) {
    onDispatchError(error, (OrderNotifyResult) result);
  }

  public void handleDispatchResult(OrderNotifyResult result) {

    // Status 1 brings up the dispatch-failure dialog. Status 4 toasts a failure and opens the
    // journey screen. Any other value shows the dispatch-progress dialog, whose finish callback
    // later queries the order detail.
    switch (result.getStatus()) {
      case 1:
        controller.onDispatchFailed(order);
        break;
      case 4:
        // 跳转到行程
        controller.navigateToJourney(R.string.dispatch_car_failure, order);
        break;
      default:
        controller.showDispatchCar(order);
        break;
    }
  }

  @Override
  public void onSuccess(Object result) {
    handleDispatchResult((OrderNotifyResult) result);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return requestDispatch(java.util.Arrays.copyOf(params, params.length, OrderInfo[].class));
  }
}
