/*
 * Rent-option tile configured from styled attributes read by index. A rent type picks the default
 * label and icon, and a position picks a left, middle or right background selector. Optional text
 * and icon attributes override those defaults. applySelected toggles the content's selected state
 * and a check mark, both at construction and on later calls.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

public class RentTypeView extends RelativeLayout {
	private View contentView;
	private TextView timeText;
	private TextView timePriceText;
	private ImageView iconImage;
	private ProgressBar progressBar;
	private ImageView markImage;
	private boolean selected = false;

	public RentTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
	}

	public RentTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		inflate(context, R.layout.view_rent_car_type, this);

		contentView = findViewById(R.id.rent_type_content);
		timeText = (TextView) findViewById(R.id.rent_time);
		timePriceText = (TextView) findViewById(R.id.rent_time_price);
		iconImage = (ImageView) findViewById(R.id.rent_time_icon);
		progressBar = (ProgressBar) findViewById(R.id.rent_time_progress);
		markImage = (ImageView) findViewById(R.id.rent_time_mark);

		// The array is recycled only after every read below.
		TypedArray typedArray = getResources().obtainAttributes(attrs, StyleableIds.attrs17To1c);
		int rentType = typedArray.getInt(4, 0);
		// Types 0, 1 and 2 each set a label and an icon; any other value keeps the layout's
		// defaults.
		if (rentType == 0) {
			timeText.setText(R.string.global_plane_rent);
			iconImage.setImageResource(R.drawable.rent_short_time);
		} else if (rentType == 1) {
			timeText.setText(R.string.global_half_day_rant);
			iconImage.setImageResource(R.drawable.rent_half_day);
		} else if (rentType == 2) {
			timeText.setText(R.string.global_day_rant);
			iconImage.setImageResource(R.drawable.rent_all_day);
		}
		
		int position = typedArray.getInt(5, 1);
		// Position 0 gives the left selector and 2 the right; any other value, including the
		// default 1, gives the middle.
		if (position == 0) {
			contentView.setBackgroundResource(R.drawable.rent_type_left_selector);
		} else if (position == 2) {
			contentView.setBackgroundResource(R.drawable.rent_type_right_selector);
		} else {
			contentView.setBackgroundResource(R.drawable.rent_type_middle_selector);
		}

		// Read after the rent type, so a given description or icon replaces what was set above.
		String desc = typedArray.getString(1);
		if (desc != null) {
			timeText.setText(desc);
		}

		Drawable icon = typedArray.getDrawable(0);
		if (icon != null) {
			iconImage.setImageDrawable(icon);
		}

		selected = typedArray.getBoolean(3, false);
		applySelected(selected);
		typedArray.recycle();
	}

	public void applySelected(boolean yes) {
		if (yes) {
			// The selected state lets the background selector switch drawables; the mark uses
			// INVISIBLE rather than GONE so the tile keeps its size.
			contentView.setSelected(true);
			markImage.setVisibility(View.VISIBLE);
		} else {
			contentView.setSelected(false);
			markImage.setVisibility(View.INVISIBLE);
		}

		selected = yes;
	}
}
