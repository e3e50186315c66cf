/*
 * A horizontal scroll view that passes every scroll position change to an optional listener and
 * limits how far content can be pulled past its ends.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class EnhanceHorizontalScrollView extends HorizontalScrollView {
    /**
     * While false, overScrollBy gets a zero maximum in both directions, so the content stops at
     * its edges instead of stretching past them.
     */
    private boolean overScrollEnabled = false;

    public EnhanceHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private ScrollPositionListener scrollListener;

    public void setScrollListener(ScrollPositionListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Called after the scroll position has changed; the listener gets the new left and top
        // offsets along with the old ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onPositionChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the maximum overscroll distances are changed; every other argument goes to the
        // platform unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, overScrollEnabled ? maxOverScrollX : 0, overScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
    }
}
