/*
 * Counts down a dispatch wait, refreshing the fragment's tip text on each tick and, at the end,
 * showing zero and handing control to the fragment's finish callback.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.CountDownTimer;

class DispatchCountDownTimer extends CountDownTimer {

    final DispatchCarDialogFragment fragment;

    DispatchCountDownTimer(DispatchCarDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Zero is written explicitly because the last tick need not report zero remaining.
        fragment.updateTipText(0L);
        // Without a callback the dialog stays open after time runs out; with one, it is dismissed
        // before onDispatchFinish runs.
        if (fragment.callback != null) {
            fragment.dismissAllowingStateLoss();
            fragment.callback.onDispatchFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.updateTipText(millisUntilFinished);
    }
}
