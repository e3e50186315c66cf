/*
 * A ListView that does not intercept touches landing on one particular child edit text, so that
 * field gets its own touch events while the rest of the list scrolls as usual.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The child with this id is looked up on every intercept call and must be present in the
        // list.
        View other = findViewById(R.id.otherHobbyEditText);
        Rect rect = new Rect();
        other.getGlobalVisibleRect(rect);
        // The raw screen position of the touch is tested against the child's visible rectangle.
        final boolean touchOnOther = rect.contains((int) ev.getRawX(), (int) ev.getRawY());
        return super.onInterceptTouchEvent(ev) && !touchOnOther;
    }
}
