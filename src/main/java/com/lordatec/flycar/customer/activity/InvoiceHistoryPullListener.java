/*
 * Listens to the invoice history's pull-to-refresh list. Pulling down does nothing; pulling up
 * starts a load-more task for the page after the activity's current page.
 */
package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshBase;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListener;

class InvoiceHistoryPullListener implements PullToRefreshListener<ListView> {
    final MyInvoiceHistoryListActivity activity;

    InvoiceHistoryPullListener(MyInvoiceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.refreshTask = new InvoiceHistoryLoadMoreTask(activity);
        // The task is stored on the activity and run on the thread pool executor. With page 1
        // loaded it requests page 2, and only that task advances page, and only on success.
        activity.refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.page + 1);
    }
}
