/*
 * Stacks a header indicator, the view made by the subclass and a footer indicator in a vertical
 * column. onInterceptTouchEvent takes over a gesture only once startDragIfPulled finds the
 * subclass view at an edge and the finger past the touch slop in an allowed direction. After that,
 * onTouchEvent sizes the indicator through showPull. On release it either starts a refresh or
 * hides the indicators. The refreshing flag blocks all pull handling until onRefreshComplete
 * clears it.
 */
package com.lordatec.flycar.customer.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

/**
 * Wraps a scrollable view T. Pulling down at its start or up at its end, as far as the mode
 * allows, shows an indicator; releasing it past the refresh distance starts a refresh and tells
 * the listener, until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger travel is divided by this before it becomes pull distance, so a 200 px drag shows as
     * a 100 px pull.
     */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final TextView headerLoadingView;
    private final TextView footerLoadingView;
    private final int touchSlop;
    /**
     * 48 dp in pixels. At density 2 this is 96, so after friction a drag of at least 192 px is
     * needed to refresh.
     */
    private final int refreshDistance;

    private PullMode mode = PullMode.PULL_DOWN_TO_REFRESH;
    private OnPullRefreshListener<T> onPullRefreshListener;
    private PullToRefreshListener<T> pullToRefreshListener;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean pullingDown;
    private float downY;
    private int pullDistance;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (48 * getResources().getDisplayMetrics().density);
        headerLoadingView = createLoadingView(context);
        footerLoadingView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the wrapped view all the height the two indicators leave
        // over.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Added after the wrapped view but at index 0, so by default it sits above it; subclasses
        // may place it elsewhere.
        addHeaderLoadingView(headerLoadingView);
        addView(footerLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    protected void addHeaderLoadingView(View headerView) {
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(PullMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnPullRefreshListener<T> listener) {
        onPullRefreshListener = listener;
    }

    public void setOnRefreshListener(PullToRefreshListener<T> listener) {
        pullToRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerLoadingView.setVisibility(GONE);
        footerLoadingView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches pass straight to the wrapped view, so a second pull cannot
        // start until onRefreshComplete.
        if (mode == PullMode.DISABLED || refreshing) {
            return false;
        }
        // Each new gesture resets the start point and the drag state.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            beingDragged = false;
            pullDistance = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(event.getY() - downY);
        }
        // Returning true takes the rest of the gesture from the child; the later events then come
        // to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == PullMode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claims the down event, so the moves and the release that follow are delivered
                // here when no child took them.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the last move, so the pull shown follows
                // the whole drag.
                float dy = event.getY() - downY;
                startDragIfPulled(dy);
                if (beingDragged) {
                    showPull((int) (Math.abs(dy) / FRICTION));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A cancel never refreshes, even past the distance; only a real release does.
                    if (pullDistance >= refreshDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        // The pull was too short or was cancelled, so the indicators are hidden.
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return false;
    }

    private void startDragIfPulled(float dy) {
        // The direction is fixed once a drag starts; moving back across the start point does not
        // switch indicators.
        if (beingDragged) {
            return;
        }
        boolean down = mode == PullMode.PULL_DOWN_TO_REFRESH || mode == PullMode.BOTH;
        boolean up = mode == PullMode.PULL_UP_TO_REFRESH || mode == PullMode.BOTH;
        if (dy > touchSlop && down && isReadyForPullDown()) {
            beingDragged = true;
            pullingDown = true;
        } else if (dy < -touchSlop && up && isReadyForPullUp()) {
            beingDragged = true;
            pullingDown = false;
        }
    }

    private void showPull(int distance) {
        pullDistance = distance;
        TextView view = pullingDown ? headerLoadingView : footerLoadingView;
        view.setVisibility(VISIBLE);
        // Half of the pull goes above the text and half below, so the indicator grows by the full
        // pull distance.
        view.setPadding(0, distance / 2, 0, distance / 2);
        // The text changes at the same threshold that the release check uses, so it shows whether
        // letting go will refresh.
        view.setText(distance >= refreshDistance ? R.string.pull_to_refresh_release : R.string.pull_to_refresh_pull);
    }

    private void startRefresh() {
        refreshing = true;
        TextView view = pullingDown ? headerLoadingView : footerLoadingView;
        // Holds the indicator at a fixed size while refreshing; with a refreshDistance of 96 px
        // each pad is 24 px.
        view.setPadding(0, refreshDistance / 4, 0, refreshDistance / 4);
        view.setText(R.string.pull_to_refresh_refreshing);
        // Both listeners may be set, and each one that is set is told: the plain one first, then
        // the one for the pull's direction.
        if (onPullRefreshListener != null) {
            onPullRefreshListener.onRefresh(this);
        }
        if (pullToRefreshListener != null) {
            if (pullingDown) {
                pullToRefreshListener.onPullDownToRefresh(this);
            } else {
                pullToRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
