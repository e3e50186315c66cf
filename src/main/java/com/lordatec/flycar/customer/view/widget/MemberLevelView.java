/*
 * Inflates the member-level layout into this FrameLayout once, in the constructor, and keeps
 * references to its name TextView and icon ImageView.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class MemberLevelView extends FrameLayout {

    private TextView nameView;

    private ImageView iconView;

    public MemberLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as the root the inflated views are attached here, so the id lookups search
        // this view's own subtree.
        View view = View.inflate(getContext(), R.layout.view_member_level, this);
        nameView = (TextView) view.findViewById(R.id.nameTextView);
        iconView = (ImageView) view.findViewById(R.id.iconImageView);
    }
}
