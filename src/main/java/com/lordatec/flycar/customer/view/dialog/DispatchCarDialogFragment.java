/*
 * Shows a modal that counts down 100 seconds and refreshes a tip text each second through
 * DispatchCountDownTimer. The timer starts in onActivityCreated and is cancelled in onDestroy.
 * callback holds whatever listener setCallback was given. Neither the back key nor a touch outside
 * closes the dialog.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class DispatchCarDialogFragment extends DialogFragment {

    private TextView tipView;
    public DispatchFinishListener callback;
    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // 100,000 ms in total, with a tick every 1,000 ms.
        countDownTimer = new DispatchCountDownTimer(this,100000,1000);
        countDownTimer.start();
    }

    void updateTipText(long millisUntilFinished) {
        if (tipView != null) {
            // Integer division drops the remainder, so 99,500 ms shows as 99.
            tipView.setText(Html.fromHtml(getString(R.string.dispatch_car_dialog_tips, (millisUntilFinished) / 1000 + "")));
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setCallback(DispatchFinishListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the full count at once instead of waiting for the first tick.
        updateTipText(100000);
        startCountDown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_dialog_dispatch_car, container, false);
        tipView = (TextView) contentView.findViewById(R.id.tipView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Stops the timer first, so no further ticks reach this fragment once it is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.global_content_with_title);
        // Width is 95% of the screen, e.g. 1026 px on a 1080 px screen; the current height is
        // kept, and this is redone on every resume.
        window.setLayout(
                (int) (dm.widthPixels * 0.95),
                window.getAttributes().height);
        getDialog().setCanceledOnTouchOutside(false);
    }


}
