/*
 * Button for requesting a verification code that shows a countdown while disabled. Disabling
 * resets secondsLeft to 59, shows the seconds left and posts countdownTask after one second.
 * Enabling zeroes the counter and restores the prompt text. Detaching removes any pending
 * countdownTask callback.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class VerificationCodeButton extends Button {
	
	int secondsLeft = 59;
	CountdownTicker countdownTask = new CountdownTicker(this);

	public VerificationCodeButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerificationCodeButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setEnabled(true);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.removeCallbacks(countdownTask);
	}
	

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			secondsLeft = 0;
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			setText("获取验证码");
		}else {
			secondsLeft = 59;
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			setText(secondsLeft+"秒后重新获取");
			this.postDelayed(countdownTask, 1000);
		}
		invalidate();
	}
}
