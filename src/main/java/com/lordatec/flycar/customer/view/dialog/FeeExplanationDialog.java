/*
 * Fills two text views from a CarTypePayment held in the arguments: a fee summary chosen by settle
 * type, and a breakdown of prices and discounts. Everything is computed once, while the view is
 * built.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;

public class FeeExplanationDialog extends RTDialogFragment {

    private View rootView;

    private TextView feeView;

    private TextView computeView;

    private void showFees() {
        // The caller must put this parcelable under "CarTypePayment" in the arguments before the
        // view is built.
        CarTypePayment typePayment = getArguments().getParcelable("CarTypePayment");
        // Type 1 shows fee, mileage and duration, and type 2 shows only the fee; any other type
        // leaves feeView as the layout set it.
        if (typePayment.getOrderSettleType() == 1) {
            feeView.setText(getResources().getString(R.string.fee_explanation_fee, FormatUtils.formatDecimal(typePayment.getPlanFee()),
                    FormatUtils.formatKilometers(typePayment.getPlanMileage()),
                    DateUtils.formatDuration(typePayment.getPlanTimeLength())
            ));
        } else if (typePayment.getOrderSettleType() == 2) {
            feeView.setText(getResources().getString(R.string.fee_explanation_fee_2, FormatUtils.formatDecimal(typePayment.getPlanFee())));
        }
        CouponInfo couponInfo = typePayment.getCurrentCouponInfo();
        double planFee = typePayment.getPlanFee();
        double activity = typePayment.getActivityPreferentialPrice();
        // A COUPON_TYPE_RATION coupon adds its amount to the discount; any other coupon type makes
        // the discount the whole fee, so free becomes 0.
        if(couponInfo != null){
            if(couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION){
                activity += couponInfo.getAmount();
            } else {
                activity = planFee;
            }
        }
        // Example: planFee 100 with an activity price of 10 and a ration coupon of 20 gives
        // activity 30 and free 70; a coupon of 120 would give -40, which is shown as 0.
        double free = planFee - activity;
        if(free < 0){
            free = 0;
        }
        // planFee fills two placeholders, the first and the eighth, of the format string.
        computeView.setText(getResources().getString(R.string.fee_explanation_fee_compute,
                FormatUtils.formatDecimal(typePayment.getPlanFee()),
                FormatUtils.formatDecimal(typePayment.getStartPrice()),
                FormatUtils.formatDecimal(typePayment.getKilometerPrice()),
                FormatUtils.formatDecimal(typePayment.getHalfHourPrice()),
                FormatUtils.formatDecimal(typePayment.getKongshiFee()),
                FormatUtils.formatDecimal(typePayment.getNightFee()),
                FormatUtils.formatDecimal(free),
                FormatUtils.formatDecimal(typePayment.getPlanFee()),
                FormatUtils.formatDecimal(activity)
        ));
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.view_fee_explanation_dialog, null, false);

        feeView = (TextView) rootView.findViewById(R.id.fee_explanation_fee);
        computeView = (TextView) rootView.findViewById(R.id.fee_explanation_fee_compute);
        showFees();
        return rootView;
    }
}
