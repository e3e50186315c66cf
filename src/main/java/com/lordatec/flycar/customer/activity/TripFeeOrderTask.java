/*
 * Fetches a normal order's detail by id for the trip fee screen and hands the first order to the
 * activity. A null result or an empty order list shows the empty layout instead, and errors are
 * not handled here. The stored order is what the fee click listener later passes to the detail
 * screen.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class TripFeeOrderTask extends ContextNetTask<Long, GetNormalOrderDetailResult> {
    final MyTripFeeActivity activity;

    protected TripFeeOrderTask(MyTripFeeActivity activity, TaskProgressCallback onTaskProgress) {
        super(onTaskProgress);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetNormalOrderDetailResult> doInBackground(Long... longs) {
        // The order id is the first execute argument.
        return CustomerApi.getInstance(activity).getNormalOrderDetail(longs[0]);
    }

    @Override
    public void onError(int errorCode, GetNormalOrderDetailResult getOrderDetailResult) {

    }

    @Override
    public void onSuccess(GetNormalOrderDetailResult result) {
        if (result == null || CollectionUtil.isEmpty(result.getOrderInfoList())) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first order is kept. It is stored before showFees runs, which takes no
        // argument.
        activity.orderInfo = result.getOrderInfoList().get(0);
        activity.showFees();
    }
}
