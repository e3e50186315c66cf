/*
 * Loads integral entries for the index passed in on a worker thread. On success it makes the
 * content view visible and gives any returned entries to the adapter's addIntegrals. Errors are
 * ignored, so the content view keeps whatever visibility it had, and unlike IntegralPageLoadTask
 * this task never changes pageIndex.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.IntegralInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetIntegralInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.List;

class IntegralInfoLoadTask extends ContextNetTask<Integer, GetIntegralInfoResult> {

    final MyIntegralActivity activity;

    protected IntegralInfoLoadTask(MyIntegralActivity activity,
                                   TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetIntegralInfoResult> doInBackground(Integer... params) {
        // Only params[0] varies; the other two arguments are the same as in IntegralPageLoadTask.
        return CustomerApi.getInstance(activity).getIntegralInfo(params[0],
                30, 0);
    }

    @Override
    public void onSuccess(GetIntegralInfoResult result) {
        // Made visible before the list check, so the content shows even when no entries come back.
        activity.contentView.setVisibility(View.VISIBLE);
        List<IntegralInfo> integralInfoList = result.getIntegralInfoList();
        if (CollectionUtil.isNotEmpty(integralInfoList)) {
            activity.adapter.addIntegrals(integralInfoList);
        }
    }

    @Override
    public void onError(int code, GetIntegralInfoResult result) {
    }
}
