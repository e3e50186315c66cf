/*
 * Runs a frame-by-frame background animation only while the view is attached to a window:
 * attaching starts it and detaching stops it. Both helpers do nothing unless the current
 * background is an AnimationDrawable.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimImageView extends ImageView {
	public AnimImageView(Context context) {
		super(context);
	}
	
	public AnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	/**
	 * Called only from onAttachedToWindow, so a background set after the view is attached does not
	 * start until the view is attached again.
	 */
	private void startBackgroundAnimation() {
		if (this.getBackground() instanceof AnimationDrawable) {
			AnimationDrawable frameAnimation = (AnimationDrawable) this.getBackground();
			if(frameAnimation != null){
				frameAnimation.start();
			}
		}
	}
	private void stopBackgroundAnimation() {
		if (this.getBackground() instanceof AnimationDrawable) {
			AnimationDrawable frameAnimation = (AnimationDrawable) this.getBackground();
			// The isRunning check skips calling stop on an animation that is not running.
			if(frameAnimation != null && frameAnimation.isRunning()){
				frameAnimation.stop();
			}
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startBackgroundAnimation();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		stopBackgroundAnimation();
		super.onDetachedFromWindow();
	}
	
	
}
