/*
 * Polls the current order's location for the car location activity and draws the driven route.
 * doInBackground requests new location data and appends any returned point strings to the
 * activity's route points before the result is delivered. onSuccess then redraws the route, moves
 * the car marker to the last point while service is started, and saves the response's update time
 * and data type for the next request. With scheduleRefresh set, both outcomes post message 256
 * after refreshInterval, but only while the order is service-started.
 */
package com.lordatec.flycar.customer.activity;

import com.amap.api.services.core.LatLonPoint;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetOrderLocationResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class OrderLocationTask extends ContextNetTask {

    final CarLocationActivity activity;
    /**
     * True only when a progress callback was passed, following the same rule as
     * DriverPositionTask. It is forwarded to showCarMarker.
     */
    private boolean notifyListener;
    private boolean scheduleRefresh;

    protected OrderLocationTask(CarLocationActivity activity, TaskProgressCallback progressCallback, boolean scheduleRefresh) {
        super(activity, progressCallback);
        this.activity = activity;
        this.notifyListener = progressCallback != null;
        this.scheduleRefresh = scheduleRefresh;
    }


    protected NetworkResponse<GetOrderLocationResult> requestOrderLocation(Void... params) {
        // Sends the lastLocationTime and lastOrderStatus that the previous onOrderLocationLoaded
        // stored.
        NetworkResponse<GetOrderLocationResult> respone = CustomerApi
                .getInstance(activity.getBaseContext()).getOrderLocation(
                        activity.orderInfo.getOrderId(), activity.lastLocationTime, activity.lastOrderStatus);
        // Points are added in the background step, before onSuccess draws them. A failed response,
        // or one without data, adds nothing.
        if (respone.isSuccess() && respone.getData() != null) {
            activity.addRoutePoints(respone.getData().getGsStrs());
        }
        return respone;
    }

    public void onOrderLocationFailed(int errorCode, GetOrderLocationResult respone) {
        // Unlike DriverPositionTask, errors are toasted only when a progress callback was given.
        if (progressCallback != null) {
            int id;
            if (errorCode == -2) {
                id = R.string.net_error_net;
            } else {
                id = R.string.net_error_server_get;
            }
            ToastUtils.showToast(activity, id);
        }
        if (scheduleRefresh) {
            //延时触发查询路径
            if (OrderInfo.ORDER_STATUS_SERVICE_STARTED == activity.orderInfo.getOrderStatus()) {
                activity.handler.sendEmptyMessageDelayed(256,
                        activity.refreshInterval);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, Object respone) {
        onOrderLocationFailed(errorCode, (GetOrderLocationResult) respone);
    }

    public void onOrderLocationLoaded(GetOrderLocationResult respone) {
        // A null response skips drawing, the cursor update and rescheduling, so this task posts no
        // further 256 message.
        if (respone != null) {
            activity.drawDriveRoute();
            if (activity.orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_STARTED
                    && activity.routePoints.size() > 0) {
                // The marker goes to the last entry of routePoints.
                LatLonPoint latlon = activity.routePoints.get(activity.routePoints.size() - 1);
                activity.showCarMarker(latlon.getLatitude(),
                        latlon.getLongitude(), notifyListener);
            }
            // These two values become the cursor sent by the next requestOrderLocation.
            activity.lastLocationTime = respone.getUpdateTime();
            activity.lastOrderStatus = respone.getDataType();
            if (scheduleRefresh) {
                //延时触发查询路径
                if (OrderInfo.ORDER_STATUS_SERVICE_STARTED == activity.orderInfo.getOrderStatus()) {
                    activity.handler.sendEmptyMessageDelayed(256,
                            activity.refreshInterval);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object respone) {
        onOrderLocationLoaded((GetOrderLocationResult) respone);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestOrderLocation(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }
}
