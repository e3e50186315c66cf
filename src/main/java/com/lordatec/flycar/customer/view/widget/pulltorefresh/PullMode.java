package com.lordatec.flycar.customer.view.widget.pulltorefresh;

/**
 * Which pulls a {@link PullToRefreshBase} answers to.
 */
public enum PullMode {
    DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
}
