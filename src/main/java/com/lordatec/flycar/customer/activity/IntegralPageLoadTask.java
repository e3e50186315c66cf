/*
 * Fetches one more page of integral entries when the list is pulled up. Both callbacks first call
 * onRefreshComplete to end the list's refresh state. On success, non-empty data is added to the
 * adapter and pageIndex moves forward. On error, a toast separates a network failure from other
 * failures.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.IntegralInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetIntegralInfoResult;
import com.lordatec.flycar.customer.task.NetTask;

import java.util.List;

class IntegralPageLoadTask extends NetTask<Integer, GetIntegralInfoResult> {

    final MyIntegralActivity activity;

    IntegralPageLoadTask(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetIntegralInfoResult> doInBackground(Integer... params) {
        return CustomerApi.getInstance(activity).getIntegralInfo(params[0],
                30, 0);
    }

    @Override
    public void onError(int code, GetIntegralInfoResult result) {
        activity.integralList.onRefreshComplete();
        // Code -2 shows net_error_net; every other code shows the server-load message.
        if (code == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_server_load);
        }
    }

    @Override
    public void onSuccess(GetIntegralInfoResult result) {
        activity.integralList.onRefreshComplete();
        List<IntegralInfo> integralInfoList = result.getIntegralInfoList();
        if (CollectionUtil.isNotEmpty(integralInfoList)) {
            // The first visible position is saved before adding and restored afterwards, so the
            // scroll position stays where the user left it.
            int firstVisibleItem = activity.listView.getFirstVisiblePosition();
            activity.adapter.addIntegrals(integralInfoList);
            activity.listView.setSelection(firstVisibleItem);
            // Moves forward only when the page had entries. Example: with pageIndex 2 the listener
            // asks for 3; if 3 has entries pageIndex becomes 3, and if not it stays 2 and the next
            // pull asks for 3 again.
            activity.pageIndex += 1;
        }
    }
}
