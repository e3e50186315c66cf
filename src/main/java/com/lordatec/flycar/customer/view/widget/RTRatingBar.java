/*
 * Star rating widget holding a middle and a large RatingBar, of which only the active one is
 * visible. initView reads styled attributes by index for size, read-only mode, title and a
 * tip-string array, then starts at rating 0. setRating clamps to 0 to 5 and shows the matching
 * tip, and selectBar moves the listener and progress when the active bar changes.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

public class RTRatingBar extends RelativeLayout {

	private RatingBar middleRatingBar;

	private RatingBar largeRatingBar;

	private RatingBar activeRatingBar;

	private TextView titleText;

	private TextView tipText;

	private String[] levelTips;

	public RTRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public RTRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrs1dTo20);
		View mView = View.inflate(context, R.layout.view_rating_bar, this);
		titleText = (TextView) mView.findViewById(R.id.rating_bar_title);
		tipText = (TextView) mView.findViewById(R.id.rating_bar_tip);

		// Size 2 selects the large bar and 1 the middle one; the default is 1.
		int size = typedArray.getInt(3, 1);
		middleRatingBar = (RatingBar) mView.findViewById(R.id.rating_bar_middle);
		largeRatingBar = (RatingBar) mView.findViewById(R.id.rating_bar_large);
		selectBar(size);

		boolean indicatorOnly = typedArray.getBoolean(2, true);
		setIndicatorOnly(indicatorOnly);

		String titleValue = typedArray.getString(0);
		titleText.setText(titleValue);

		// The attribute holds an array resource id, and that array needs at least five entries
		// because setRating indexes it by rating minus one.
		int levelId = typedArray.getInt(1, R.array.ratingbar_level_tips);
		levelTips = context.getResources().getStringArray(levelId);

		activeRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

		setRating(0);
		typedArray.recycle();
	}

	/**
	 * 获取星级
	 * @return 0~5
	 */
	public int getRating() {
		return activeRatingBar.getProgress();
	}

	/**
	 * 设置星级
	 * @param rating, 0~5
	 */
	public void setRating(int rating) {
		if (rating <= 0) {
			rating = 0;
		} else if (rating >= 5) {
			rating = 5;
		}

		activeRatingBar.setProgress(rating);
		if (rating == 0) {
			// INVISIBLE keeps the tip's space, so the layout does not shift when a rating is set.
			tipText.setVisibility(View.INVISIBLE);
		} else {
			tipText.setText(levelTips[rating - 1]);
			tipText.setVisibility(View.VISIBLE);
		}
	}

	public void setIndicatorOnly(boolean mode) {
		middleRatingBar.setIsIndicator(mode);
		largeRatingBar.setIsIndicator(mode);
	}

	public void selectBar(int barSize) {
		RatingBar previousRatingBar = activeRatingBar;
		if (barSize == 2) {
			middleRatingBar.setVisibility(View.GONE);
			activeRatingBar = largeRatingBar;
		} else if (barSize == 1) {
			largeRatingBar.setVisibility(View.GONE);
			activeRatingBar = middleRatingBar;
		}
		activeRatingBar.setVisibility(View.VISIBLE);
		// The old bar's listener is removed before the progress is copied, so the copy runs with
		// no listener attached; the new listener is added only afterwards.
		if (previousRatingBar != null && previousRatingBar != activeRatingBar) {
			previousRatingBar.setOnRatingBarChangeListener(null);
			activeRatingBar.setProgress(previousRatingBar.getProgress());
			activeRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		}
	}

}
