package com.lordatec.flycar.customer.view.dialog;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Animates the points display from the old total up to the new total over animDuration, then shows
 * the exact total, hides the reward label and reveals the second tip.
 */
class ShowPointCountDownTimer extends CountDownTimer {

    final ShowPointDialogFragment fragment;

    ShowPointCountDownTimer(ShowPointDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds the elapsed fraction of rewardPoint to the old total; with totalPoint 150,
        // rewardPoint 50, animDuration 1000 and 600 ms left, that gives 100 + 20 = 120.
        int currentPoint = fragment.totalPoint - fragment.rewardPoint +
                (int) (fragment.rewardPoint * (1.0 * (fragment.animDuration - millisUntilFinished) / fragment.animDuration));
        fragment.currentPointView.setText(currentPoint + "");
    }

    @Override
    public void onFinish() {
        // The last tick can stop short of the total after truncation, so the final value is
        // written directly.
        fragment.currentPointView.setText(fragment.totalPoint + "");
        fragment.rewardPointView.setVisibility(View.GONE);
        fragment.tips2View.setVisibility(View.VISIBLE);
    }
}
