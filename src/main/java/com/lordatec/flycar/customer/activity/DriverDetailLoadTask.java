/*
 * Loads a driver's details and car details by the activity's driverId, stores both on
 * DriverInfoActivity and asks it to redraw.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetDiverDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class DriverDetailLoadTask extends ContextNetTask<Void, GetDiverDetailResult> {

    final DriverInfoActivity activity;

    protected DriverDetailLoadTask(DriverInfoActivity activity, TaskProgressCallback callback) {
        super(callback);

        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetDiverDetailResult> doInBackground(Void... values) {
        // driverId is read on the background thread when the task runs.
        return CustomerApi.getInstance(activity)
                .getDiverDetail(activity.driverId);
    }

    @Override
    public void onFailure(int errorCode, GetDiverDetailResult diverDetailResult) {

    }

    @Override
    public void onSuccess(GetDiverDetailResult result) {
        // A null result shows emptyLayout and leaves driverInfo and carInfo as they were;
        // otherwise both are assigned before updateViews is called.
        if (result == null) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.driverInfo = result.getDriverInfo();
            activity.carInfo = result.getCarInfo();
            activity.updateViews();
        }
    }
}
