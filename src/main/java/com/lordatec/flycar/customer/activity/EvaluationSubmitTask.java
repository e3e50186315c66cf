/*
 * Sends the user's ratings and comment for an order to the server, then copies the saved
 * evaluation into the activity's order, broadcasts the changed order locally and shows the result.
 * The activity's submitting flag is cleared after both success and failure, so it spans exactly
 * one request. The parameter given to execute is kept in a field because onSuccess rebuilds the
 * evaluation from it.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.Evaluates;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesParam;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class EvaluationSubmitTask extends ContextNetTask<CreateOrderEvaluatesParam, CreateOrderEvaluatesResult> {
    final EvaluationActivity activity;

    private CreateOrderEvaluatesParam evaluatesParam;

    protected EvaluationSubmitTask(EvaluationActivity activity, TaskProgressCallback callback) {
        super(callback);

        this.activity = activity;
    }

    @Override
    protected NetworkResponse<CreateOrderEvaluatesResult> doInBackground(CreateOrderEvaluatesParam... evaluatesParams) {
        // Only the first parameter is used; onSuccess takes the levels and comment from it and
        // only the evaluation time from the server result.
        evaluatesParam = evaluatesParams[0];
        return CustomerApi
                .getInstance(activity).createOrderEvaluates(evaluatesParam);
    }

    @Override
    public void onFailure(int errorCode, CreateOrderEvaluatesResult result) {
        // Code -2 shows the network error text; 522 shows the already-evaluated text and reloads
        // the order detail; any other code shows the generic failure text.
        if (errorCode == -2) {
            ToastUtils.showToast(activity, R.string.evaluation_net_error);
        } else if (errorCode == 522) {
            ToastUtils.showToast(activity, R.string.evaluation_repeated);
            activity.loadOrderDetail();
        } else {
            ToastUtils.showToast(activity, R.string.evaluation_failed);
        }
        activity.submitting = false;
    }

    @Override
    public void onSuccess(CreateOrderEvaluatesResult result) {
        Evaluates evaluates = new Evaluates();
        evaluates.setCarLevel(evaluatesParam.getCarLevel());
        evaluates.setComment(evaluatesParam.getComment());
        evaluates.setDriverLevel(evaluatesParam.getDriverLevel());
        evaluates.setEntiretyLevel(evaluatesParam.getEntiretyLevel());
        evaluates.setEvaluateTime(result.getUpdateTime());
        evaluates.setServiceLevel(evaluatesParam.getServiceLevel());
        activity.orderInfo.setEvaluates(evaluates);
        // Screens listening locally for the orderInfoChanged action receive the updated order,
        // evaluation included, in the orderInfo extra.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(activity);
        Intent orderInfoChangedIntent = new Intent("com.lordatec.flycar.customer.orderInfoChanged");
        orderInfoChangedIntent.putExtra("orderInfo", activity.orderInfo);
        localBroadcastManager.sendBroadcast(orderInfoChangedIntent);

        activity.showEvaluation(evaluates);
        activity.showPoints(result);
        activity.submitting = false;
    }
}
