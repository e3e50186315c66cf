/*
 * Pull-to-refresh handler for the bill list. It either requests the next page through the shared
 * paging state of MyBillActivity or just ends the refresh.
 */
package com.lordatec.flycar.customer.activity;

import android.widget.ListView;

import com.lordatec.flycar.customer.view.widget.pulltorefresh.OnPullRefreshListener;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshBase;

class BillPullRefreshListener
    implements OnPullRefreshListener<ListView>
{

    final MyBillActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // load the next page only while more items remain
        if(activity.loadOffset > activity.pageNum * activity.pageSize)
        {
            activity.displayDelegate.setLoadingEnabled(true);
            // pageNum is raised before loadDeals. DealListTask lowers it again if that page fails.
            activity.pageNum++;
            activity.loadDeals();
            return;
        } else
        {
            activity.billListView.onRefreshComplete();
            return;
        }
    }

    BillPullRefreshListener(MyBillActivity mybillactivity)
    {
        activity = mybillactivity;
    }
}
