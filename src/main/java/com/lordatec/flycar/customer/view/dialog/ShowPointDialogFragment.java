/*
 * Shows a points reward dialog that animates a reward being added to the user's point total and
 * shows a rank tip. The factory stores the title, icon, reward, current total, an IntegralRank and
 * a type. onCreateView binds the views; onActivityCreated reads the arguments, fills the texts,
 * fades in the reward label and starts a ShowPointCountDownTimer over animDuration. The view and
 * value fields that the timer and the dismiss listener are given access to are package-private.
 * Type 1 adds an extra tip line, type 2 finishes the host activity when the fragment is destroyed,
 * and onDetach cancels the timer.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.IntegralRank;
import com.lordatec.flycar.customer.resource.RTResourceUtils;

import java.math.BigDecimal;

public class ShowPointDialogFragment extends DialogFragment {

    private TextView titleView;
    private TextView tips1View;
    TextView tips2View;
    TextView currentPointView;
    TextView rewardPointView;
    private TextView confirmView;

    /**
     * Defaults only; onActivityCreated overwrites totalPoint and rewardPoint from the arguments
     * before they are used.
     */
    int animDuration = 1000;
    int totalPoint = 650;
    int rewardPoint = 100;

    private int countDownInterval;
    private int type;

    private CountDownTimer countDownTimer;

    public static ShowPointDialogFragment newInstance(int titleResId, int titleIconResId, int rewardPoint, int currentPoint, IntegralRank integralRank, int type) {
        ShowPointDialogFragment showPointDialogFragment = new ShowPointDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("titleIconResId", titleIconResId);
        args.putInt("rewardPoint", rewardPoint);
        // The current total is stored under the totalPoint key, which onActivityCreated reads
        // back.
        args.putInt("totalPoint", currentPoint);
        args.putParcelable("integralRank", integralRank);
        args.putInt("type", type);
        showPointDialogFragment.setArguments(args);
        return showPointDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rewardPoint = getArguments().getInt("rewardPoint");
        totalPoint = getArguments().getInt("totalPoint");
        type = getArguments().getInt("type");
        if (type == 1) {
            tips1View.setVisibility(View.VISIBLE);
            // Fetches the integral value for id 2 from RTResourceUtils and formats it into the
            // first tip.
            int personalRefereeIntegral = RTResourceUtils.getIntegralTypeValueById(getActivity(), 2);
            tips1View.setText(getString(R.string.evaluate_success_dialog_tip1, personalRefereeIntegral));
        } else {
            tips1View.setVisibility(View.GONE);
        }
        IntegralRank integralRank = getArguments().getParcelable("integralRank");
        // With a point difference, the tip shows that difference; otherwise it shows the share of
        // users ranked behind. Example: 37 behind out of 120 gives 0.308, rounded half-up to 0.31,
        // moved two places to 31 and shown as 31%. The total user count must be nonzero for the
        // division.
        Integer diffIntergral = integralRank.getDiffIntegral();
        if (diffIntergral != null) {
            tips2View.setText(getString(R.string.evaluate_success_dialog_tip21, diffIntergral));
        } else {
            BigDecimal rank = new BigDecimal(integralRank.getBehindUserCount())
                    .divide(new BigDecimal(integralRank.getTotalUserCount()), 2, BigDecimal.ROUND_HALF_UP);
            tips2View.setText(getString(R.string.evaluate_success_dialog_tip22, rank.movePointRight(2).intValue() + "%"));
        }

        titleView.setText(getArguments().getInt("titleResId"));
        int titleIconResId = getArguments().getInt("titleIconResId");
        titleView.setCompoundDrawablesWithIntrinsicBounds(titleIconResId, 0, 0, 0);
        tips2View.setVisibility(View.GONE);
        rewardPointView.setVisibility(View.VISIBLE);
        rewardPointView.setText("+" + rewardPoint);
        // The counter starts at the total minus the reward: for example, a total of 650 with a
        // reward of 100 shows 550, with +100 beside it.
        currentPointView.setText((totalPoint - rewardPoint) + "");
        // Integer division spreads the reward over animDuration: 1000 ms and 100 points give a 10
        // ms tick interval, and 300 points give 3 ms. rewardPoint must be nonzero here.
        countDownInterval = animDuration / rewardPoint;
        startCountDown();

        // Fades the reward label in over the same animDuration that the timer runs.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rewardPointView, "alpha", 0f, 1f);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(animDuration);
        objectAnimator.start();

        confirmView.setOnClickListener(new ShowPointDismissClickListener(this));
    }

    private void startCountDown() {
        // The timer is kept in a field so onDetach can cancel it.
        countDownTimer = new ShowPointCountDownTimer(this, animDuration, countDownInterval).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // Type 2 ends the host activity along with this dialog.
        if (type == 2) {
            getActivity().finish();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Stops the timer so it does not tick after the fragment has left its activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_show_point, container, false);
        titleView = (TextView) view.findViewById(R.id.titleView);
        confirmView = (TextView) view.findViewById(R.id.confirmView);
        currentPointView = (TextView) view.findViewById(R.id.currentPointTextView);
        rewardPointView = (TextView) view.findViewById(R.id.rewardPointTextView);
        tips1View = (TextView) view.findViewById(R.id.tips1TextView);
        tips2View = (TextView) view.findViewById(R.id.tips2TextView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        // Centered at 95% of the screen width, for example 1026 px on a 1080 px screen, with the
        // height unchanged; outside taps do not close it.
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.global_content_with_title);
        window.setLayout((int) (displayMetrics.widthPixels * 0.95), window.getAttributes().height);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
