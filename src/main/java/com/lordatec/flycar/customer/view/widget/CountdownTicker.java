/*
 * One tick of a verification-code button countdown. Each run lowers secondsLeft by one, shows it
 * in the label and reposts the button's countdownTask a second later. Once secondsLeft is zero,
 * the run re-enables the button instead.
 */
package com.lordatec.flycar.customer.view.widget;

import android.util.TypedValue;

class CountdownTicker implements Runnable {

    final VerificationCodeButton button;

    CountdownTicker(VerificationCodeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (this.button.secondsLeft > 0) {
            this.button.secondsLeft--;
            this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            this.button.setText(this.button.secondsLeft + "秒后重新获取");
            this.button.postInvalidate();
            this.button.postDelayed(this.button.countdownTask, 1000);
        } else {
            this.button.setEnabled(true);
        }
    }
}
