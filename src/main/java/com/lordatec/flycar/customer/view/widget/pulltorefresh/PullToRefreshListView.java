/*
 * Supplies a ListView as the wrapped view and tells PullToRefreshBase when a pull may start, by
 * checking whether the list is scrolled fully to its top or to its bottom.
 */
package com.lordatec.flycar.customer.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView that refreshes on a pull. The pull-down indicator is the list's first (header) row,
 * so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // The platform list id lets code that looks the list up by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addHeaderLoadingView(View headerView) {
        FrameLayout row = new FrameLayout(getContext());
        row.addView(headerView);
        // Added with isSelectable false, so taps on the indicator row are not reported as item
        // clicks.
        getRefreshableView().addHeaderView(row, null, false);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // An empty list may always be pulled; otherwise the first adapter row must be showing and
        // its top must not be scrolled above the top padding.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        int childCount = list.getChildCount();
        // getCount includes the header row, so the last visible position must reach the very last
        // row, and that row must end inside the bottom padding.
        return childCount == 0 || (list.getLastVisiblePosition() >= list.getCount() - 1
                && list.getChildAt(childCount - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
