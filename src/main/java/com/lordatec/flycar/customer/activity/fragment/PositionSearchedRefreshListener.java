package com.lordatec.flycar.customer.activity.fragment;

import android.content.Context;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshBase;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListener;

/**
 * Pages through POI search results with pull gestures. Pulling down asks for the previous page and
 * pulling up asks for the next, both by changing the page number on the shared query and starting
 * an async search. Pull gestures check the network and the fragment's loading flag first. The flag
 * is set before each request and is expected to be cleared when results arrive. When no search has
 * run or no further page exists, the refresh indicator is just closed.
 */
class PositionSearchedRefreshListener implements PullToRefreshListener<ListView> {
    final PositionSearchedResultListFragment searchedListFragment;

    PositionSearchedRefreshListener(PositionSearchedResultListFragment searchedListFragment) {
        this.searchedListFragment = searchedListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Context context = searchedListFragment.getActivity();
        // Without a network, the indicator is closed at once so it does not keep spinning.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.net_error_net);
            searchedListFragment.refreshListView.onRefreshComplete();
            return;
        }
        // While a search is running, the gesture is ignored and the running search's result
        // completes the indicator.
        if (searchedListFragment.loading)
            return;
        // All three must exist: the query and search to re-run, and lastResult as proof that a
        // search has already been done.
        if (searchedListFragment.query != null && searchedListFragment.poiSearch != null && searchedListFragment.lastResult != null) {
            // Page numbers stop at 0, so pulling down on page 0 only closes the indicator.
            if (searchedListFragment.query.getPageNum() > 0) {
                searchedListFragment.query.setPageNum(searchedListFragment.query.getPageNum() - 1);
                searchedListFragment.loading = true;
                searchedListFragment.poiSearch.searchPOIAsyn();
            } else {
                if (searchedListFragment.refreshListView.isRefreshing()) {
                    searchedListFragment.refreshListView.onRefreshComplete();
                }
            }
        } else {
            if (searchedListFragment.refreshListView.isRefreshing()) {
                searchedListFragment.refreshListView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Context context = searchedListFragment.getActivity();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.net_error_net);
            searchedListFragment.refreshListView.onRefreshComplete();
            return;
        }
        if (searchedListFragment.loading)
            return;
        if (searchedListFragment.query != null && searchedListFragment.poiSearch != null && searchedListFragment.lastResult != null) {
            // The last page is pageCount - 1: with 5 pages and pageNum 4, 4 > 4 is false and no
            // request is made.
            if (searchedListFragment.lastResult.getPageCount() - 1 > searchedListFragment.query.getPageNum()) {
                searchedListFragment.query.setPageNum(searchedListFragment.query.getPageNum() + 1);
                // Set before the async call so a second pull cannot start another request.
                searchedListFragment.loading = true;
                searchedListFragment.poiSearch.searchPOIAsyn();
            } else {
                if (searchedListFragment.refreshListView.isRefreshing()) {
                    searchedListFragment.refreshListView.onRefreshComplete();
                }
            }
        } else {
            if (searchedListFragment.refreshListView.isRefreshing()) {
                searchedListFragment.refreshListView.onRefreshComplete();
            }
        }
    }
}
