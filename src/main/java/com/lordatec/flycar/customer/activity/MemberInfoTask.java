package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.NetTask;

/**
 * Refreshes member info in the background and passes it to the activity's balance display.
 */
class MemberInfoTask extends NetTask {

    final MyBalanceActivity activity;

    protected NetworkResponse<MemberInfo> requestMemberInfo(Void... avoid)
    {
        // Wraps the result of refreshMemberInfo in a response built here, so the data is whatever
        // that call returned.
        NetworkResponse<MemberInfo> networkresponse = new NetworkResponse<>(true);
        networkresponse.setData(SyncMemberInfoService.refreshMemberInfo(activity));
        return networkresponse;
    }

    /**
     * Errors are ignored, and the balance display keeps its current values.
     */
    public void handleError(int i, MemberInfo memberinfo)
    {
    }

    @Override
    public void onError(int i, Object obj)
    {
        handleError(i, (MemberInfo)obj);
    }

    public void showMemberInfo(MemberInfo memberinfo)
    {
        // memberinfo is passed on without a null check.
        activity.showBalance(memberinfo);
    }

    @Override
    public void onSuccess(Object obj)
    {
        showMemberInfo((MemberInfo)obj);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestMemberInfo(java.util.Arrays.copyOf(aobj, aobj.length, Void[].class));
    }

    MemberInfoTask(MyBalanceActivity mybalanceactivity)
    {
        super();
        activity = mybalanceactivity;
    }
}
