/*
 * Dialog anchored to the bottom of the screen that explains the expected fare of a CarTypePayment
 * passed as a Parcelable argument. onCreateView looks up the text views and then calls
 * bindPayment. bindPayment picks the rows to show by getOrderSettleType: type 1 shows the start
 * price, per-kilometer and per-half-hour rows, and any other type shows the plan fee row. It then
 * computes the fee after discounts and writes a formula line, which buildFeeText colours on each
 * side of its first '='. onResume pins the window to the bottom at full width.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;

public class CarPrePaymentDialogFragment extends DialogFragment {

    private TextView startFeeView;
    private TextView startFeeTipsView;
    private TextView startTimeFeeView;
    private TextView startMilleFeeView;
    private TextView yikoujiaFeeView;
    private TextView preDeclareView;
    private TextView preDetailView;

    public static CarPrePaymentDialogFragment newInstance(CarTypePayment payment) {
        CarPrePaymentDialogFragment carPrePaymentDialogFragment = new CarPrePaymentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CarTypePayment", payment);
        carPrePaymentDialogFragment.setArguments(bundle);
        return carPrePaymentDialogFragment;
    }

    /**
     * Text before the first '=' gets type_small_orange, and text from the '=' to the end gets
     * type_small_gray. For example, in "￥60 = 一口价￥100" the '=' is at index 4, so "￥60 " is orange
     * and the rest is gray. Text with no '=' is returned without spans. The spans use getActivity,
     * so this must be called while the fragment is attached.
     */
    public SpannableString buildFeeText(StringBuilder detailDeclareBuilder) {
        SpannableString spannable;
        int equalMarkPos = detailDeclareBuilder.indexOf("=");
        if (equalMarkPos >= 0) {
            spannable = new SpannableString(detailDeclareBuilder);
            spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.type_small_orange), 0, equalMarkPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.type_small_gray), equalMarkPos, detailDeclareBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(detailDeclareBuilder);
        }
        return spannable;
    }

    public void bindPayment(View view, CarTypePayment payment) {

        // Settle type 1 shows the start, mileage and time rows; every other value shows only the
        // yikoujia_layout row.
        if (payment.getOrderSettleType() == 1) {
            view.findViewById(R.id.yikoujia_layout).setVisibility(View.GONE);
            view.findViewById(R.id.start_fee_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_mille_divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_mille_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_time_divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_time_layout).setVisibility(View.VISIBLE);

            // Start price, covered distance and duration, and the over-kilometer and
            // over-half-hour unit prices are each formatted with FormatUtils or DateUtils.
            startFeeView.setText("￥" + FormatUtils.formatDecimal(payment.getStartPrice()));
            startFeeTipsView.setText(FormatUtils.formatKilometers(payment.getStartMileage().doubleValue()) + "公里，" + DateUtils.formatDuration(payment.getStartTimeLength().doubleValue()));
            startMilleFeeView.setText("￥" + FormatUtils.formatDecimal(payment.getOverKilometerPrice()));
            startTimeFeeView.setText("￥" + FormatUtils.formatDecimal(payment.getOverHalfHourPrice()));
        } else {
            view.findViewById(R.id.yikoujia_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_fee_layout).setVisibility(View.GONE);
            view.findViewById(R.id.start_mille_divider).setVisibility(View.GONE);
            view.findViewById(R.id.start_mille_layout).setVisibility(View.GONE);
            view.findViewById(R.id.start_time_divider).setVisibility(View.GONE);
            view.findViewById(R.id.start_time_layout).setVisibility(View.GONE);

            yikoujiaFeeView.setText("￥" + FormatUtils.formatDecimal(payment.getPlanFee()));
        }

        // This line is filled for every settle type, using the plan mileage and plan duration.
        preDeclareView.setText(getResources().getString(R.string.fee_explanation_pre_fee, FormatUtils.formatKilometers(payment.getPlanMileage()), DateUtils.formatDuration(payment.getPlanTimeLength())));


        // The discount starts from the activity preferential price. A ration coupon adds its
        // amount, and any other coupon type sets the discount to the whole plan fee, so the fee
        // becomes 0. Example: plan fee 100, activity 10 and a ration coupon of 30 give a discount
        // of 40 and a fee of 60.
        CouponInfo couponInfo = payment.getCurrentCouponInfo();
        double planFee = payment.getPlanFee();
        double priviledge = payment.getActivityPreferentialPrice();
        if (couponInfo != null) {
            if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) {
                priviledge += couponInfo.getAmount();
            } else {
                priviledge = planFee;
            }
        }
        double fee = planFee - priviledge;
        // The fee is clamped at 0. For example, plan fee 100 with a discount of 130 shows 0
        // instead of -30.
        if (fee < 0) {
            fee = 0;
        }

        boolean shown = false;
        StringBuilder detailDeclareBuilder;
        // Type 2 builds "￥fee = 一口价￥planFee" and appends "-优惠￥discount" only when the discount is
        // positive. For example, plan fee 100 and discount 40 give "￥60 = 一口价￥100-优惠￥40". The line
        // counts as shown when the plan fee or the discount is positive.
        if (payment.getOrderSettleType() == 2) {
            detailDeclareBuilder = new StringBuilder("￥");
            detailDeclareBuilder.append(FormatUtils.formatDecimal(fee));
            detailDeclareBuilder.append(" = 一口价￥");
            detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getPlanFee()));
            shown = (payment.getPlanFee() > 0);
            if (priviledge > 0) {
                detailDeclareBuilder.append("-优惠￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(priviledge));
                shown = true;
            }
            preDetailView.setText(buildFeeText(detailDeclareBuilder));
            view.findViewById(R.id.night_fee_declare).setVisibility(View.GONE);
        } else if (payment.getOrderSettleType() == 1) {
            detailDeclareBuilder = new StringBuilder("￥");
            detailDeclareBuilder.append(FormatUtils.formatDecimal(fee));
            detailDeclareBuilder.append(" = 起租价￥");
            detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getStartPrice()));

            shown = (payment.getStartPrice() > 0);
            // The mileage term needs both a positive unit price and a positive distance, and is
            // written as price "/公里*" distance "公里".
            if (payment.getOverKilometerPrice() > 0 && payment.getOverKilometerNum() > 0) {
                detailDeclareBuilder.append("+超里程￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getOverKilometerPrice()));
                detailDeclareBuilder.append("/公里*");
                detailDeclareBuilder.append(FormatUtils.formatKilometers(payment.getOverKilometerNum()));
                detailDeclareBuilder.append("公里");
                shown = true;
            }
            if (payment.getHalfHourPrice() > 0) {
                detailDeclareBuilder.append("+超时费￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getHalfHourPrice()));
                shown = true;
            }
            if (payment.getKongshiFee() > 0) {
                detailDeclareBuilder.append("+空驶费￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getKongshiFee().doubleValue()));
                shown = true;
            }

            // The same positive night fee check that adds the charge also switches the
            // night_fee_declare note on; otherwise the note is hidden.
            if (payment.getNightFee() > 0) {
                view.findViewById(R.id.night_fee_declare).setVisibility(View.VISIBLE);
                detailDeclareBuilder.append("+夜间服务费￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(payment.getNightFee().doubleValue()));
                shown = true;
            } else {
                view.findViewById(R.id.night_fee_declare).setVisibility(View.GONE);
            }

            if (priviledge > 0) {
                detailDeclareBuilder.append("-优惠￥");
                detailDeclareBuilder.append(FormatUtils.formatDecimal(priviledge));
                shown = true;
            }
            preDetailView.setText(buildFeeText(detailDeclareBuilder));
        }
        // shown stays false when every listed amount is zero, or for settle types other than 1 and
        // 2, where no line is built. In that case the detail line is hidden.
        if (!shown) {
            preDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pre_car_payment, group, false);
        startFeeView = (TextView) view.findViewById(R.id.start_fee);
        startFeeTipsView = (TextView) view.findViewById(R.id.start_fee_tips);
        startMilleFeeView = (TextView) view.findViewById(R.id.start_mille_fee);
        startTimeFeeView = (TextView) view.findViewById(R.id.start_time_fee);
        yikoujiaFeeView = (TextView) view.findViewById(R.id.yikoujia_fee);
        preDeclareView = (TextView) view.findViewById(R.id.pre_declare);
        preDetailView = (TextView) view.findViewById(R.id.pre_detail);

        // The key must match the one written by newInstance. bindPayment runs only after every
        // view field above is assigned, because it writes into them.
        CarTypePayment carTypePayment = (CarTypePayment) getArguments().getParcelable("CarTypePayment");
        bindPayment(view, carTypePayment);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        // The same bottom, transparent, full-width window setup is reapplied on each resume.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setLayout(metrics.widthPixels * 1, window.getAttributes().height);
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
