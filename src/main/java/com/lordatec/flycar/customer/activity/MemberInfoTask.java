/*
 * Background task that refreshes the member info through SyncMemberInfoService instead of a direct
 * API call and hands it to MyBalanceActivity.showBalance. Unlike the ContextNetTask subclasses
 * here, it extends NetTask and takes no progress callback. onSuccess casts the wrapped data to
 * MemberInfo before showing it.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.NetTask;

class MemberInfoTask extends NetTask {

    final MyBalanceActivity activity;

    protected NetworkResponse<MemberInfo> requestMemberInfo(Void... params)
    {
        // The response is built locally with true and carries the refreshed info as its data. No
        // server error code is set on it here.
        NetworkResponse<MemberInfo> networkresponse = new NetworkResponse<>(true);
        networkresponse.setData(SyncMemberInfoService.refreshMemberInfo(activity));
        return networkresponse;
    }

    public void handleError(int errorCode, MemberInfo memberinfo)
    {
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        handleError(errorCode, (MemberInfo)result);
    }

    public void showMemberInfo(MemberInfo memberinfo)
    {
        activity.showBalance(memberinfo);
    }

    @Override
    public void onSuccess(Object result)
    {
        showMemberInfo((MemberInfo)result);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // Executed with no arguments; the Void array is only there to match the varargs signature.
        return requestMemberInfo(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    MemberInfoTask(MyBalanceActivity mybalanceactivity)
    {
        super();
        activity = mybalanceactivity;
    }
}
