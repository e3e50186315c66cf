/*
 * Fetches one order's detail by the id given to execute and stores the first returned order on
 * EvaluationActivity. It then tells other screens through a local broadcast and has the activity
 * show the order. A null result or an empty list shows the empty layout instead.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class OrderDetailLoadTask extends ContextNetTask<Long, GetNormalOrderDetailResult> {

    final EvaluationActivity activity;

    protected OrderDetailLoadTask(EvaluationActivity activity, TaskProgressCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetNormalOrderDetailResult> doInBackground(Long... values) {
        // Only the first Long is read, as the order id.
        return CustomerApi.getInstance(activity)
                .getNormalOrderDetail(values[0]);
    }

    @Override
    public void onError(int errorCode, GetNormalOrderDetailResult result) {

    }

    @Override
    public void onSuccess(GetNormalOrderDetailResult result) {
        // A null result and an empty order list both count as no data; when several orders come
        // back, only the first is used.
        if (result == null || CollectionUtil.isEmpty(result.getOrderInfoList())) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.orderInfo = result.getOrderInfoList().get(0);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(activity);
            // Uses the same orderInfoChanged action and orderInfo extra as the evaluation submit
            // task, so listeners treat a reload and a new evaluation alike.
            Intent orderInfoChangedIntent = new Intent("com.lordatec.flycar.customer.orderInfoChanged");
            orderInfoChangedIntent.putExtra("orderInfo", activity.orderInfo);
            localBroadcastManager.sendBroadcast(orderInfoChangedIntent);
            activity.showOrder();
        }
    }
}
