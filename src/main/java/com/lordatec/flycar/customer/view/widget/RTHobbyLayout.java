/*
 * Wrapping layout of hobby tags. setHobbies rebuilds one fixed-size TextView per distinct hobby
 * id, each carrying its HobbyInfo as a view tag, and getSelectedHobbies reads those tags back.
 * onMeasure and onLayout follow the same rule: children go left to right with a 10dp gap, and a
 * new row starts when the next child would pass the right padding.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RTHobbyLayout extends ViewGroup {

	private int spacing;
	private int itemWidth;
	private int itemHeight;

	public RTHobbyLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RTHobbyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
		itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, metrics);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics);
	}

	/**
	 * Linear scan of the current children, so among entries sharing an id the first one wins.
	 */
	private void addHobbyIfAbsent(HobbyInfo hobbyInfo) {
		boolean existed = false;
		for (int i = 0, count = getChildCount(); i < count; i ++) {
			View child = getChildAt(i);
			HobbyInfo childHobbyInfo = (HobbyInfo) child.getTag(R.id.key_hobby_info_info);
			if (childHobbyInfo.getId() == hobbyInfo.getId()) {
				existed = true;
				break;
			}
		}

		if (!existed) {
			TextView hobbyView = createHobbyView(hobbyInfo);
			addView(hobbyView);
		}
	}

	private TextView createHobbyView(HobbyInfo hobbyInfo) {
		TextView hobbyView = new TextView(getContext());
		hobbyView.setText(hobbyInfo.getName());
		hobbyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		hobbyView.setTag(R.id.key_hobby_info_info, hobbyInfo);
		hobbyView.setBackgroundResource(R.drawable.button_white_bg);
		hobbyView.setGravity(Gravity.CENTER);
		hobbyView.setTextColor(getResources().getColor(R.color.sub_text_gray));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				itemWidth, itemHeight);
		hobbyView.setLayoutParams(params);
		return hobbyView;
	}

	/**
	 * Collects the HobbyInfo of every child; set membership follows HobbyInfo's equals and
	 * hashCode.
	 */
	public Set<HobbyInfo> getSelectedHobbies() {
		Set<HobbyInfo> hobbyInfos = new HashSet<HobbyInfo>();
		for (int i = 0, count = getChildCount(); i < count; i ++) {
			View child = getChildAt(i);
			Object hobbyInfo = child.getTag(R.id.key_hobby_info_info);
			if (hobbyInfo != null && hobbyInfo instanceof HobbyInfo) {
				hobbyInfos.add((HobbyInfo) hobbyInfo);
			}
		}
		return hobbyInfos;
	}

	public void setHobbies(Collection<HobbyInfo> list) {
		removeAllViews();
		if (null == list || list.size() == 0) {
			setVisibility(GONE);
			this.removeAllViews();
		} else {
			setVisibility(VISIBLE);
			for (HobbyInfo hobbyInfo : list) {
				addHobbyIfAbsent(hobbyInfo);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int curX = getPaddingLeft();
		int curY = getPaddingTop();
		for (int i = 0, count = getChildCount(); i < count; i ++) {
			View child = getChildAt(i);
			int childHeight = child.getMeasuredHeight();
			int childWidth = child.getMeasuredWidth();
			int endX = curX + childWidth;
			int endY = curY + childHeight;
			// Example: width 300px, no padding, 70px items and 10px spacing put items at 0, 80 and
			// 160; the fourth would end at 310, so it moves to the next row.
			if (endX > right - left - getPaddingRight()) {
				// newline
				curX = getPaddingLeft();
				// Rows advance by the current child's height, which matches the row height because
				// every created child uses itemHeight.
				curY = curY + childHeight + spacing;
				endX = curX + childWidth;
				endY = curY + childHeight;
			}
			child.layout(curX, curY, endX, endY);
			curX = curX + childWidth + spacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int usableWidth = widthSize - getPaddingLeft() - getPaddingRight();
		int neededHeight = 0;
		// Children get the parent's specs, but their fixed-pixel layout params make them measure
		// to itemWidth by itemHeight.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		switch (heightMode) {
		// An exact height is kept as given; only AT_MOST and UNSPECIFIED compute it from the rows,
		// and the width is always the offered size.
		case MeasureSpec.EXACTLY:

			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			int lineWidth = 0;
			int lineHeight = 0;
			for (int i = 0, count = getChildCount(); i < count; i ++) {
				View child = getChildAt(i);
				int childHeight = child.getMeasuredHeight();
				int childWidth = child.getMeasuredWidth();
				if (i == 0) {
					lineHeight = childHeight;
				}
				// lineWidth includes trailing spacing, like curX in onLayout, so both break at the
				// same child: in the 300px example the row holds 240 after three items, and 240 +
				// 70 exceeds 300.
				if (lineWidth + childWidth > usableWidth) {
					neededHeight += lineHeight + spacing;
					lineHeight = childHeight;
					lineWidth = childWidth + spacing;
				} else
					lineWidth += childWidth + spacing;
			}
			// Adds the last row; with no children this is zero and only the padding remains.
			neededHeight += lineHeight;
			neededHeight += getPaddingTop() + getPaddingBottom();
			heightSize = neededHeight;
			break;
		}
		setMeasuredDimension(widthSize, heightSize);
	}

}
