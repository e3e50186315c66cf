/*
 * Fetches cars near the user for ScheduleMapFragment's map. The request uses usedPort 4 and is
 * centred on the current place, or on the fragment's default location when no place is known. A
 * data response replaces the fragment's carList and redraws the car markers; failures and body
 * codes 1 to 4 leave the map unchanged.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetBusinessCarRequest;
import com.lordatec.flycar.customer.net.request.GetBusinessCarResult;
import com.lordatec.flycar.customer.task.ContextNetTask;

class NearbyCarsTask extends ContextNetTask {

    final ScheduleMapFragment fragment;

    protected NearbyCarsTask(ScheduleMapFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    protected NetworkResponse<GetBusinessCarResult> loadNearbyCars(Integer... params) {
        GetBusinessCarRequest request = new GetBusinessCarRequest();
        request.setUsedPort(4);
        // LatLng takes latitude first, so the Poi's coordinates are passed in that order.
        request.setCenter(fragment.currentPoi != null ? new LatLng(fragment.currentPoi.getLatitude(),
                fragment.currentPoi.getLongitude()) : fragment.defaultLocation);
        return CustomerApi.getInstance(fragment.getActivity()).getBusinessCar(request);
    }

    /**
     * Has no body, so a failed request keeps the markers already shown.
     */
    public void onNearbyResult(int errorCode, GetBusinessCarResult result) {
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onNearbyResult(errorCode, (GetBusinessCarResult) result);
    }

    public void handleNearbyResult(GetBusinessCarResult result) {
        if (result == null) {
            onNearbyResult(-1, null);
            return;// 数据加载失败
        }
        // Codes 1 through 4 skip the update, so the old carList and markers remain; any other code
        // replaces carList, even with a null list.
        switch (result.getBodyRs()) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                fragment.carList = result.getBusinessCarList();
                fragment.refreshCarMarkers();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleNearbyResult((GetBusinessCarResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // RefreshHandler starts the task with an empty Integer[]; loadNearbyCars does not read its
        // parameters.
        return loadNearbyCars(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }
}
