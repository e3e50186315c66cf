/*
 * Hides the soft keyboard when the user starts scrolling the search result list by touch; other
 * scroll events are ignored.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.AbsListView;

import com.lordatec.flycar.customer.common.util.NetworkUtils;

class PositionSearchedScrollListener implements AbsListView.OnScrollListener {
    final PositionSearchedResultListFragment searchedListFragment;

    PositionSearchedScrollListener(PositionSearchedResultListFragment searchedListFragment) {
        this.searchedListFragment = searchedListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the move into touch scrolling counts, not flings or idle states.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            NetworkUtils.hideKeyboard(searchedListFragment.getActivity());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
