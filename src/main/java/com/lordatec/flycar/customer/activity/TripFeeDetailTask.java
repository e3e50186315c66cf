/*
 * Loads the fee breakdown for the order held by the fee detail activity and displays it. A null
 * result shows the empty layout. Otherwise the main view is shown, the detail is stored on the
 * activity and showFeeDetail renders it. Errors do nothing here.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.model.OrderFeeDetail;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class TripFeeDetailTask extends ContextNetTask<Void, OrderFeeDetail> {
    final MyTripFeeDetailActivity activity;

    protected TripFeeDetailTask(MyTripFeeDetailActivity activity, TaskProgressCallback onTaskProgress) {
        super(onTaskProgress);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<OrderFeeDetail> doInBackground(Void... voids) {
        // The order id is read from activity.orderInfo, so that field must be set before the task
        // runs.
        return CustomerApi.getInstance(activity.getBaseContext()).getOrderFee(activity.orderInfo.getOrderId());
    }

    @Override
    public void onError(int errorCode, OrderFeeDetail operateResult) {

    }

    @Override
    public void onSuccess(OrderFeeDetail result) {
        if (result == null) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        activity.mainView.setVisibility(View.VISIBLE);
        activity.orderFeeDetail = result;
        activity.showFeeDetail();
    }
}
