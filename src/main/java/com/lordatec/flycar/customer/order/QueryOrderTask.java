/*
 * Fetches an order's latest detail in the background after the dispatch dialog finishes, and turns
 * the order's status into the dispatch outcome. doInBackground converts its parameters and calls
 * requestOrderDetail, which keeps the first order and requests the detail for its id alone. A
 * successful result goes to handleOrderDetail. Errors and empty responses open the controller's
 * redispatch dialog with the order that was passed in.
 */
package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class QueryOrderTask extends ContextNetTask {

  private OrderInfo order;

  final OrderController controller;

  protected QueryOrderTask(OrderController controller, TaskProgressCallback callback) {
    super(callback);
    this.controller = controller;
  }

  protected NetworkResponse<GetNormalOrderDetailResult> requestOrderDetail(OrderInfo... params) {
    order = params[0];
    // The API takes an array of ids; here it gets a one-element array for this order.
    return CustomerApi.getInstance(controller.activity).getNormalOrderDetail(new Long[]{
        order.getOrderId()
    });
  }

  public void onDetailError(int error, GetNormalOrderDetailResult result) {
    controller.showDispatchError(order, error);
  }

  @Override
  public void onError(int error, Object result) {
    onDetailError(error, (GetNormalOrderDetailResult) result);
  }

  public void handleOrderDetail(GetNormalOrderDetailResult result) {

    if (result != null && result.getOrderInfoList().size() > 0) {
      // Only the first order in the returned list is examined; it replaces the stored order for
      // the navigation calls.
      OrderInfo orderDetail = result.getOrderInfoList().get(0);
      switch (orderDetail.getOrderStatus()) {
        // Status 9 is tested first, so it never reaches the ORDER_STATUS_CONFIRMED comparison
        // below.
        case 9:
          // 接单失败
          controller.navigateToJourney(R.string.dispatch_car_failure, orderDetail);
          break;
        default:
          // 订单状态>=5,代表接单成功,其他就失败
          if (orderDetail.getOrderStatus() >= OrderInfo.ORDER_STATUS_CONFIRMED) {
            controller.onDispatchSuccess(orderDetail);
          } else {
            controller.onDispatchFailed(orderDetail);
          }
          break;
      }
    } else {
      // 未能获取到数据,当作接单失败处理
      onDetailError(-1, result);
    }
  }

  @Override
  public void onSuccess(Object result) {
    handleOrderDetail((GetNormalOrderDetailResult) result);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return requestOrderDetail(java.util.Arrays.copyOf(params, params.length, OrderInfo[].class));
  }
}
