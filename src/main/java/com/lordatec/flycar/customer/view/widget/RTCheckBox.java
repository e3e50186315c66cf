/*
 * Check box whose left compound padding grows by the width of the checkbox_selected drawable on
 * versions below JELLY_BEAN_MR1, so the label starts past that graphic.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.lordatec.flycar.customer.R;

public class RTCheckBox extends CheckBox {
	public RTCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RTCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getCompoundPaddingLeft() {
		int padding = super.getCompoundPaddingLeft();
		// On newer versions the superclass value is returned unchanged, and a missing drawable
		// adds zero.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Drawable drawable = getResources().getDrawable(R.drawable.checkbox_selected);
			padding += drawable != null ? drawable.getIntrinsicWidth() : 0;
		}

		return padding;
	}
}
