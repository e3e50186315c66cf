/*
 * Inflates a loading layout into this LinearLayout and lets an XML attribute replace the text of
 * its loadingTextView.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

public class LoadingLayout extends LinearLayout {

    private TextView loadingTextView;

    /**
     * This constructor, for creating the view in code, passes null attrs, which skips the XML text
     * lookup below.
     */
    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_loading_layout, this);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrs08);
            // Attribute index 0 of attrs08 replaces the inflated text only when it is present.
            // Otherwise the layout's own text stays.
            if (ta.hasValue(0)) {
                loadingTextView.setText(ta.getString(0));
            }
            ta.recycle();
        }
    }
}
