/*
 * Background task that fetches one page of bills for MyBillActivity and updates the
 * pull-to-refresh list. The caller sets pageNum before executing: BillFilterListener resets it to
 * 1, and BillPullRefreshListener increments it. showDealList stores the total count in loadOffset,
 * which BillPullRefreshListener later compares against pageNum * pageSize. finishLoading undoes
 * the increment when a page fails.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetDealListParam;
import com.lordatec.flycar.customer.net.request.GetDealListResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;

class DealListTask extends ContextNetTask {
    final MyBillActivity activity;

    protected NetworkResponse<GetDealListResult> requestDealList(GetDealListParam... params)
    {
        // Only params[0] is sent. Executing with no argument throws
        // ArrayIndexOutOfBoundsException.
        return CustomerApi.getInstance(activity.getBaseContext()).getDealList(params[0]);
    }

    public void finishLoading(int errorCode, GetDealListResult getdeallistresult)
    {
        activity.billListView.onRefreshComplete();
        // A failed first page turns pulling off. A failed later page keeps pull-up, so the next
        // pull asks for the same page again. For example, page 3 fails, pageNum drops to 2, and
        // the next pull raises it to 3 again.
        if(activity.pageNum == 1)
            activity.billListView.setMode(PullMode.DISABLED);
        else
            activity.billListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        // the failed page was not loaded, step back
        if(activity.pageNum > 1)
            activity.pageNum--;
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        finishLoading(errorCode, (GetDealListResult)result);
    }

    public void showDealList(GetDealListResult getdeallistresult)
    {
        // Pull-up is always enabled after success. BillPullRefreshListener decides from loadOffset
        // whether another page actually exists.
        activity.billListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        activity.billListView.onRefreshComplete();
        // loadOffset is updated only from a non-null result, so a null result keeps the previous
        // total.
        if(getdeallistresult != null)
            activity.loadOffset = getdeallistresult.getTotalCount();
        if(getdeallistresult == null || CollectionUtil.isEmpty(getdeallistresult.getDealInfoList()))
        {
            // An empty later page adds nothing and keeps the existing rows. Only an empty first
            // page shows the empty layout.
            if(activity.pageNum == 1)
                activity.listView.setEmptyView(activity.emptyLayout);
        } else
        {
            activity.showBills(getdeallistresult.getDealInfoList());
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        showDealList((GetDealListResult)result);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return requestDealList(java.util.Arrays.copyOf(params, params.length, GetDealListParam[].class));
    }

    protected DealListTask(MyBillActivity mybillactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = mybillactivity;
    }
}
