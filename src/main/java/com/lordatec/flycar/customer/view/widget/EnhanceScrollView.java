/*
 * A vertical scroll view that passes scroll position changes to an optional listener and limits
 * how far content can be pulled past its ends.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class EnhanceScrollView extends ScrollView {
  /**
   * While false, the maximum overscroll passed to overScrollBy is zero, so the content cannot be
   * dragged past its top or bottom.
   */
  private boolean overScrollEnabled = false;

  public EnhanceScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EnhanceScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private ScrollRangeListener scrollListener;

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    // The listener is called after the platform has handled the scroll, with the new and old
    // offsets.
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null) {
      scrollListener.onRangeChanged(l, t, oldl, oldt);
    }
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    // Only the two maximum overscroll arguments are replaced; the others go to the platform
    // unchanged.
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, overScrollEnabled ? maxOverScrollX : 0, overScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
  }
}
