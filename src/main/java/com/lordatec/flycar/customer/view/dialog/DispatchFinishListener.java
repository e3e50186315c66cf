package com.lordatec.flycar.customer.view.dialog;

/**
 * DispatchCountDownTimer calls this after dismissing the dialog at the end of the countdown.
 */
public interface DispatchFinishListener {

    void onDispatchFinish();
}
