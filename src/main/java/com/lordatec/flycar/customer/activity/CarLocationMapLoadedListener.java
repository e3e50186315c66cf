package com.lordatec.flycar.customer.activity;

import com.amap.api.maps.AMap;
import com.lordatec.flycar.customer.model.OrderInfo;

class CarLocationMapLoadedListener implements AMap.OnMapLoadedListener {

    final CarLocationActivity activity;

    CarLocationMapLoadedListener(CarLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.addEndpointMarkers();
        boolean locationButtonEnabled = false;

        // Status 8 skips the location button update, so it can only take the drive route branch.
        if (OrderInfo.ORDER_STATUS_SERVICE_ENDED != activity.orderInfo.getOrderStatus()) {
            locationButtonEnabled = activity.updateLocationButton();
        }
        // 加载车辆位置 或者 规划路线
        if (OrderInfo.ORDER_STATUS_SERVICE_STARTED == activity.orderInfo.getOrderStatus()
                || (OrderInfo.ORDER_STATUS_SERVICE_ENDED == activity.orderInfo.getOrderStatus())) {
            // Statuses 7 and 8 load the drive route. Other statuses load the car location only if
            // the location button was enabled.
            activity.loadDriveRoute(true, true);
        } else if (locationButtonEnabled) {
            activity.loadCarLocation(true, true);
        }

    }

}
