/*
 * Refreshes member info on a worker thread through SyncMemberInfoService, then has the activity
 * redraw it. The response is built with true and the refreshed value as its data, whatever
 * refreshMemberInfo returned, and onError does nothing.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.NetTask;

class EnvironmentMemberInfoTask extends NetTask<Void, MemberInfo> {

    final MyEnvironmentActivity activity;

    EnvironmentMemberInfoTask(MyEnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<MemberInfo> doInBackground(Void... params) {
        NetworkResponse<MemberInfo> resultResponse = new NetworkResponse<MemberInfo>(true);
        resultResponse.setData(SyncMemberInfoService.refreshMemberInfo(activity));
        return resultResponse;
    }

    @Override
    public void onError(int code, MemberInfo result) {
    }

    @Override
    public void onSuccess(MemberInfo result) {
        // The result argument is not passed on; showMemberInfo takes no arguments.
        activity.showMemberInfo();
    }
}
