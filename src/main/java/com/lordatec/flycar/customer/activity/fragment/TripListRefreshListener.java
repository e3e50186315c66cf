/*
 * Loads the next trip page on pull unless the last page has been reached, in which case the
 * indicator is just closed.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.ListView;

import com.lordatec.flycar.customer.view.widget.pulltorefresh.OnPullRefreshListener;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshBase;

class TripListRefreshListener implements OnPullRefreshListener<ListView> {
    final MyTripListFragment tripFragment;

    TripListRefreshListener(MyTripListFragment tripFragment) {
        this.tripFragment = tripFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!tripFragment.endReached) {
            tripFragment.displayDelegate.setLoadingEnabled(true);

            // Incremented before loading; LoadTripListTask steps it back if the load fails.
            tripFragment.pageNum = tripFragment.pageNum + 1;
            tripFragment.loadTrips();
        } else {
            tripFragment.tripListView.onRefreshComplete();
        }
    }
}
