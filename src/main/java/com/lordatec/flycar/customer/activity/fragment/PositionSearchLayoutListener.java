/*
 * Positions the left and right pager arrows beside the search result map once the result pager has
 * first laid out. The arrow's screen y is turned into a margin inside the content area and set as
 * the top margin of both arrows.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lordatec.flycar.customer.R;

class PositionSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PositionSearchResultMapFragment searchMapFragment;

    PositionSearchLayoutListener(PositionSearchResultMapFragment searchMapFragment) {
        this.searchMapFragment = searchMapFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the handler runs only once, not on every later layout pass.
        searchMapFragment.resultPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        Rect rect = new Rect();
        View decorView = searchMapFragment.getActivity().getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = rect.top;
        int titleBarHeight = searchMapFragment.getActivity().getActionBar().getHeight();
        int[] location = new int[2];
        View detailArrow = searchMapFragment.resultAdapter.getArrowView();
        int arrowLocationY = 0;
        detailArrow.getLocationOnScreen(location);
        arrowLocationY = location[1];
        int arrowHeight = searchMapFragment.getResources().getDimensionPixelSize(R.dimen.arrow_height);
        // Converts screen y to content y and centres the arrow on the detail view: with y 600,
        // status 50, action bar 100, arrow height 40 and detail height 60, the margin is
        // 600-50-100-20+30 = 460.
        location[1] = arrowLocationY - statusBarHeight - titleBarHeight - arrowHeight / 2 + detailArrow.getMeasuredHeight() / 2;

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) searchMapFragment.leftArrow.getLayoutParams();
        // Both arrows share the computed margin, written into their existing layout params.
        leftParams.topMargin = location[1];
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) searchMapFragment.rightArrow.getLayoutParams();
        rightParams.topMargin = location[1];
    }
}
