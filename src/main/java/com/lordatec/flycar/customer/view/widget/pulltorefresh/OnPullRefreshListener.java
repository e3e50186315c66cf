package com.lordatec.flycar.customer.view.widget.pulltorefresh;

import android.view.View;

/**
 * Told once a pull in either allowed direction is released far enough to refresh.
 */
public interface OnPullRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
