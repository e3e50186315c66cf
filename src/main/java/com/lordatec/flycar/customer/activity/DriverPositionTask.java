/*
 * Fetches the position of the order's driver for the car location activity and can keep polling.
 * doInBackground requests the position by the order's driver id, and onSuccess or onFailure pass
 * the response to the loaded or failed handler. A loaded response with at least one position moves
 * the car marker. With scheduleRefresh set, both outcomes post message 512, which the activity's
 * handler callback turns into loadCarLocation(false, true).
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.DriverPosition;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetDriverPositionResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class DriverPositionTask extends ContextNetTask {

    final CarLocationActivity activity;
    /**
     * True only when a progress callback was passed. It is forwarded to showCarMarker.
     */
    private boolean notifyListener;
    private boolean scheduleRefresh;

    protected DriverPositionTask(CarLocationActivity activity, TaskProgressCallback progressCallback, boolean scheduleRefresh) {
        super(activity, progressCallback);
        this.activity = activity;
        this.notifyListener = progressCallback != null;
        this.scheduleRefresh = scheduleRefresh;
    }

    protected NetworkResponse<GetDriverPositionResult> requestDriverPosition(Void... params) {
        // The API takes an array of driver ids; only the order's single driver is requested.
        return CustomerApi.getInstance(activity.getBaseContext())
                .getDriverPosition(new int[]{activity.orderInfo.getDriverId()});
    }

    public void onDriverPositionFailed(int errorCode, GetDriverPositionResult result) {
        int id;
        // -2 selects the network error text and every other code the server error text. The toast
        // appears even when no progress callback was given.
        if (errorCode == -2) {
            id = R.string.net_error_net;
        } else {
            id = R.string.net_error_server_get;
        }
        ToastUtils.showToast(activity, id);
        if (scheduleRefresh) {
            //延时触发查询司机位置
            int orderStatus = activity.orderInfo.getOrderStatus();
            // Immediate orders that are confirmed or arrived poll every 10 s (10000 ms). Every
            // other order uses the activity's refreshInterval.
            if (activity.orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW &&
                    (orderStatus == OrderInfo.ORDER_STATUS_CONFIRMED
                            || orderStatus == OrderInfo.ORDER_STATUS_ARRIVED)) {
                activity.handler.sendEmptyMessageDelayed(512, 10000);
            } else {
                activity.handler.sendEmptyMessageDelayed(512,
                        activity.refreshInterval);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onDriverPositionFailed(errorCode, (GetDriverPositionResult) result);
    }

    public void onDriverPositionLoaded(GetDriverPositionResult result) {
        if (result != null && !CollectionUtil.isEmpty(result.getDriverPositions())) {
            // Only the first returned position is shown.
            DriverPosition driverPosition = result.getDriverPositions().get(0);
            activity.showCarMarker(driverPosition.getLatitude(),
                    driverPosition.getLongitude(), notifyListener);
        }
        // This check sits outside the null test, so polling continues even when the result is null
        // or empty.
        if (scheduleRefresh) {
            //延时触发查询司机位置
            int orderStatus = activity.orderInfo.getOrderStatus();
            if (activity.orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW &&
                    (orderStatus == OrderInfo.ORDER_STATUS_CONFIRMED
                            || orderStatus == OrderInfo.ORDER_STATUS_ARRIVED)) {
                activity.handler.sendEmptyMessageDelayed(512, 10000);
            } else {
                activity.handler.sendEmptyMessageDelayed(512,
                        activity.refreshInterval);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onDriverPositionLoaded((GetDriverPositionResult) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf retypes the params to Void[]. Only null elements fit; any other value
        // throws ArrayStoreException.
        return requestDriverPosition(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }
}
