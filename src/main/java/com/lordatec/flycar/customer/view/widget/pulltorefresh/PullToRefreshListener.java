package com.lordatec.flycar.customer.view.widget.pulltorefresh;

import android.view.View;

/**
 * Told which way a pull was released far enough to refresh.
 */
public interface PullToRefreshListener<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
