/*
 * Loads the business cars for a business ID and updates ScheduleInfoWithCarFragment. onPreExecute
 * hides the error layout, and the request runs on a background thread with usedPort 1. A non-null
 * result either puts the screen into its no-car state, or fills the adapter with the non-simulated
 * cars and redraws the markers, after which the activity's options menu is invalidated. Failures
 * show the error layout with a network or server message.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.Context;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.BusinessCar;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetBusinessCarRequest;
import com.lordatec.flycar.customer.net.request.GetBusinessCarResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.ArrayList;
import java.util.List;

class LoadBusinessCarTask extends ContextNetTask {

    final ScheduleInfoWithCarFragment fragment;

    protected LoadBusinessCarTask(ScheduleInfoWithCarFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    protected LoadBusinessCarTask(ScheduleInfoWithCarFragment fragment,
            TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    protected NetworkResponse<GetBusinessCarResult> loadBusinessCars(Integer... params) {
        GetBusinessCarRequest request = new GetBusinessCarRequest();
        // params[0] is the business ID; calling with no parameters throws.
        request.setBusinessId(params[0]);
        request.setUsedPort(1);
        return CustomerApi.getInstance(fragment.getActivity()).getBusinessCar(request);
    }

    /**
     * Code -2 selects the network message; any other code, including the -1 used for a null
     * result, selects the server-load message.
     */
    public void showNetError(int errorCode, GetBusinessCarResult result) {
        fragment.errorLayout.setVisibility(View.VISIBLE);
        if (errorCode == -2) {
            fragment.errorText.setText(R.string.net_error_net);
        } else {
            fragment.errorText.setText(R.string.net_error_server_load);
        }
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        showNetError(errorCode, (GetBusinessCarResult) result);
    }

    public void handleResult(GetBusinessCarResult result) {
        if (result == null) {
            showNetError(-1, null);
            return;// 数据加载失败
        }
        // Body result codes 1 through 4 share one path that resets the POI marker and calls
        // handleNoCarState(true), leaving cars and the adapter untouched; every other code reads
        // the car list.
        switch (result.getBodyRs()) {
            case 1:
            case 2:
            case 3:
            case 4:
                fragment.resetPoiMarker();
                fragment.handleNoCarState(true);
                break;
            default:
                // fragment.cars keeps the full server list, simulated cars included, while the
                // adapter receives only the filtered copy.
                fragment.cars = result.getBusinessCarList();
                // 把模拟车型去掉
                List<BusinessCar> carList = new ArrayList<BusinessCar>();
                // A null car list is handled as an empty one, which leads to the no-car handling
                // below.
                if (fragment.cars != null) {
                    for (BusinessCar car : fragment.cars) {
                        if (!car.isSimulate()) {
                            carList.add(car);
                        }
                    }
                }
                fragment.adapter.setCars(carList);
                // refreshMarkers is called before the empty check, so it also runs for an empty
                // list.
                fragment.refreshMarkers();
                // An empty filtered list, e.g. two cars that are both simulated, resets the POI
                // marker and calls handleNoCarState(false), unlike the true passed for codes 1 to
                // 4.
                if (CollectionUtil.isEmpty(carList)) {
                    fragment.resetPoiMarker();
                    fragment.handleNoCarState(false);
                }
                break;
        }
        // The menu is refreshed only while the fragment is attached; getActivity returns null once
        // it is detached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((GetBusinessCarResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Converts the parameters to Integer[]; the caller must pass the business ID as an
        // Integer.
        return loadBusinessCars(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }
}
