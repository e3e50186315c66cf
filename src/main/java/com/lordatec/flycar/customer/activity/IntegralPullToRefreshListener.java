/*
 * Handles only pull-up paging: each pull-up starts a new IntegralPageLoadTask for pageIndex + 1 on
 * the thread pool executor and keeps it in the activity's pullRefreshTask. Pulling down does
 * nothing.
 */
package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshBase;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListener;

class IntegralPullToRefreshListener implements PullToRefreshListener<ListView> {

    final MyIntegralActivity activity;

    IntegralPullToRefreshListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pullRefreshTask = new IntegralPageLoadTask(activity);
        // pageIndex is not changed here; IntegralPageLoadTask raises it after a non-empty page.
        activity.pullRefreshTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, activity.pageIndex + 1);
    }
}
