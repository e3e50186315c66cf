/*
 * Checkable card showing one car type's picture, name, recommendation tag and disabled state.
 * setCarType fills the card from a CarTypePayment. A click calls toggle, which only ever checks,
 * so unchecking has to come from a setChecked call from outside. Each real change of checked state
 * updates the check icon, notifies the secondary then the primary listener, and refreshes drawable
 * state. onCreateDrawableState adds state_checked, so the background selector can show the
 * selection.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.PictureInfo;

/**
 * 实现Checkable特性的按钮
 *
 */
public class WithinCallRadioView extends RelativeLayout implements Checkable {

	private CarTypePayment carType;
	private NetworkImageView carIcon;
	private TextView carTypeName;
	private ImageView checkedIcon;
	private View recommendTag;
	private View disabledMask;
	private View disabledTag;
	private Drawable backgroundDrawable;
	private boolean checked = false;

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	public WithinCallRadioView(Context context) {
		super(context);
		initViews();
	}

	public WithinCallRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public WithinCallRadioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_within_call_car_item, this, true);

		// Fixes the card at 140 by 90 dp, converted to pixels for the current density; at density
		// 2 that is 280 by 180 px.
		final int VIEW_WIDTH = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 140, getResources()
						.getDisplayMetrics());
		final int VIEW_HEIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 90, getResources()
						.getDisplayMetrics());

		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				VIEW_WIDTH, VIEW_HEIGHT);

		this.setBackgroundResource(R.drawable.within_call_item_bg);
		this.setLayoutParams(params);
		this.setClickable(true);

		// Keeps the background so drawableStateChanged can push state to it and verifyDrawable can
		// accept it.
		backgroundDrawable = getBackground();

		checkedIcon = (ImageView) findViewById(R.id.icon_checked);
		carIcon = (NetworkImageView) findViewById(R.id.car_icon);
		carTypeName = (TextView) findViewById(R.id.car_type_name);
		recommendTag = findViewById(R.id.tuijian_tag);
		disabledMask = findViewById(R.id.disable_forground);
		disabledTag = findViewById(R.id.disable_tag);
	}

	public CarTypePayment getCarType() {
		return carType;
	}

	public void setCarType(CarTypePayment carType) {
		this.carType = carType;

		ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
		// Prefers the app picture and falls back to the web picture; if both are null,
		// getMiddleUrl below throws NullPointerException.
		PictureInfo picture = this.carType.getAppCarPic();
		if (picture == null)
			picture = this.carType.getWebCarPic();

		carIcon.setImageUrl(picture.getMiddleUrl(), imageLoader);
		carTypeName.setText(this.carType.getCarTypeName());

		// Recommendation level 2 shows the tag; every other level hides it.
		if (this.carType.getRmdLevel() == 2) {
			recommendTag.setVisibility(View.VISIBLE);
		} else {
			recommendTag.setVisibility(View.GONE);
		}

		// Only a canOrder value of 1 keeps the card enabled. Any other value disables it and shows
		// the mask and tag.
		if (this.carType.getCanOrder() == 1) {
			this.setEnabled(true);
			disabledMask.setVisibility(View.GONE);
			disabledTag.setVisibility(View.GONE);
		} else {
			this.setEnabled(false);
			disabledMask.setVisibility(View.VISIBLE);
			disabledTag.setVisibility(View.VISIBLE);
		}

		// Only the icon is hidden; the checked field keeps its previous value.
		checkedIcon.setVisibility(View.GONE);
	}

	private RadioCheckedListener secondaryListener;

	void setSecondaryListener(RadioCheckedListener listener) {
		this.secondaryListener = listener;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (backgroundDrawable != null) {
			int[] drawableState = getDrawableState();
			backgroundDrawable.setState(drawableState);
			invalidate();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	private RadioCheckedListener primaryListener;

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (backgroundDrawable != null) {
			backgroundDrawable.jumpToCurrentState();
		}
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Reserves one extra slot so state_checked can be merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public boolean performClick() {
		// Toggles before the base click handling, so click listeners already see the new checked
		// state.
		toggle();
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the current value again does nothing, so listeners fire only on real changes.
		if (this.checked != checked) {
			this.checked = checked;

			if (this.checked) {
				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				checkedIcon.setVisibility(View.GONE);
			}

			if (secondaryListener != null) {
				secondaryListener.onCheckedChanged(this, this.checked);
			}

			if (primaryListener != null) {
				primaryListener.onCheckedChanged(this, this.checked);
			}

			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		// A second click on a checked card leaves it checked, as with a radio button.
		if (!this.checked) {
			setChecked(true);
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Also accepts the stored background, so its animations can schedule and invalidate on
		// this view.
		return super.verifyDrawable(who) || (who == backgroundDrawable);
	}

}
