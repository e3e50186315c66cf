/*
 * Fills a fee-breakdown panel from one CarTypePayment. bindPayment switches between two sets of
 * fee rows by the order's settle type, writes a planned mileage and duration line, then builds a
 * one-line formula of the amount due. The TextViews are looked up once in initViews and reused on
 * every bind, while the row containers are looked up by id on each call. The payable amount is the
 * planned fee minus the activity discount and coupon, floored at zero.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;

public class PreCarPaymentDetailView extends LinearLayout {
	private TextView startFeeText;
	private TextView startMileFeeText;
	private TextView startTimeFeeText;
	private TextView fixedFeeText;
	private TextView preDeclareText;
	private TextView preDetailText;

	public PreCarPaymentDetailView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreCarPaymentDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.view_pre_car_payment, this);

		startFeeText = (TextView) findViewById(R.id.start_fee);
		startMileFeeText = (TextView) findViewById(R.id.start_mille_fee);
		startTimeFeeText = (TextView) findViewById(R.id.start_time_fee);
		fixedFeeText = (TextView) findViewById(R.id.yikoujia_fee);
		preDeclareText = (TextView) findViewById(R.id.pre_declare);
		preDetailText = (TextView) findViewById(R.id.pre_detail);
	}

	public void bindPayment(CarTypePayment payment) {
		// Every branch below reassigns this flag, and its final value decides whether the formula
		// line is shown.
		boolean showedDetail = true;

		// Settle type 1 shows the start-price, extra-distance and extra-time rows and hides the
		// single fixed-fee row; every other type does the reverse.
		if (payment.getOrderSettleType() == 1) {
			findViewById(R.id.yikoujia_layout).setVisibility(View.GONE);
			findViewById(R.id.start_fee_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.start_mille_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.start_time_layout).setVisibility(View.VISIBLE);

			// One string resource takes three arguments: the start price, the included kilometres
			// and the included duration.
			startFeeText.setText(getResources().getString(R.string.fee_explanation_start_fee,
					FormatUtils.formatDecimal(payment.getStartPrice()),
					FormatUtils.formatKilometers(payment.getStartMileage().doubleValue()),
					DateUtils.formatDuration(payment.getStartTimeLength().doubleValue())));

			startMileFeeText.setText("￥" + FormatUtils.formatDecimal(payment.getOverKilometerPrice()) + "/公里");
			startTimeFeeText.setText("￥" + FormatUtils.formatDecimal(payment.getOverHalfHourPrice()) + "/30分钟");
		} else {
			findViewById(R.id.yikoujia_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.start_fee_layout).setVisibility(View.GONE);
			findViewById(R.id.start_mille_layout).setVisibility(View.GONE);
			findViewById(R.id.start_time_layout).setVisibility(View.GONE);

			fixedFeeText.setText("￥" + FormatUtils.formatDecimal(payment.getPlanFee()));
		}

		preDeclareText.setText(getResources().getString(R.string.fee_explanation_pre_fee,
				FormatUtils.formatKilometers(payment.getPlanMileage()),
				DateUtils.formatDuration(payment.getPlanTimeLength())));

		CouponInfo couponInfo = payment.getCurrentCouponInfo();
		double planFee = payment.getPlanFee();
		double activityFee = payment.getActivityPreferentialPrice();
		// A ration coupon adds its amount to the activity discount, while any other coupon type
		// sets the discount to the whole planned fee. Example: plan 100, activity 10 and a ration
		// coupon of 20 give a discount of 30 and a pay amount of 70; the same plan with a
		// non-ration coupon gives a discount of 100 and a pay amount of 0.
		if (couponInfo != null) {
			if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) {
				activityFee += couponInfo.getAmount();
			} else {
				activityFee = planFee;
			}
		}
		// A discount larger than the fee is clamped here, e.g. plan 50 with discount 80 gives -30
		// and shows as 0.
		double payFee = planFee - activityFee;
		if (payFee < 0)
			payFee = 0;

		// Both formulas print the same payFee computed above from the planned fee; the terms after
		// the equals sign are only listed for display and are not summed here.
		if (payment.getOrderSettleType() == 2) {
			StringBuilder builder  = new StringBuilder();
			builder.append("¥").append(FormatUtils.formatDecimal(payFee)).append(" = 一口价¥")
					.append(FormatUtils.formatDecimal(payment.getPlanFee()));
			// For fixed-price orders the line shows only when the fixed price or the discount is
			// positive.
			showedDetail = payment.getPlanFee() > 0;
			if (activityFee > 0) {
				builder.append("-优惠¥")
						.append(FormatUtils.formatDecimal(activityFee));
				showedDetail = true;
			}
			preDetailText.setText(builder);
			// Settle type 2 always hides the night-fee note; type 1 sets it below from the night
			// fee.
			findViewById(R.id.night_fee_declare).setVisibility(GONE);
		} else if (payment.getOrderSettleType() == 1) {
			StringBuilder builder  = new StringBuilder();
			builder.append("¥").append(FormatUtils.formatDecimal(payFee)).append(" = 起租价¥")
					.append(FormatUtils.formatDecimal(payment.getStartPrice()));
			// Each positive term appended below forces the line visible, so it stays hidden only
			// when the start price is zero and no surcharge or discount applies.
			showedDetail = payment.getStartPrice() > 0;
			// Extra distance is listed only when both the per-kilometre price and the kilometre
			// count are positive.
			if (payment.getOverKilometerPrice() > 0 && payment.getOverKilometerNum() > 0) {
				builder.append("+超里程¥")
						.append(FormatUtils.formatDecimal(payment.getOverKilometerPrice()))
						.append("/公里*")
						.append(FormatUtils.formatKilometers(payment.getOverKilometerNum()))
						.append("公里");
				showedDetail = true;
			}
			if (payment.getHalfHourPrice() > 0) {
				builder.append("+超时费¥")
						.append(FormatUtils.formatDecimal(payment.getHalfHourPrice()));
				showedDetail = true;
			}
			if (payment.getKongshiFee() > 0) {
				builder.append("+空驶费¥")
						.append(FormatUtils.formatDecimal(payment.getKongshiFee().doubleValue()));
				showedDetail = true;
			}
			if (payment.getNightFee() > 0) {
				findViewById(R.id.night_fee_declare).setVisibility(VISIBLE);
				builder.append("+夜间服务费 ¥")
						.append(FormatUtils.formatDecimal(payment.getNightFee().doubleValue()));
				showedDetail = true;
			} else {
				findViewById(R.id.night_fee_declare).setVisibility(GONE);
			}
			if (activityFee > 0) {
				builder.append("-优惠¥")
						.append(FormatUtils.formatDecimal(activityFee));
				showedDetail = true;
			}
			preDetailText.setText(builder);
		} else {
			// Other settle types hide the formula, and the night-fee note keeps whatever
			// visibility an earlier bind left.
			showedDetail = false;
		}
		preDetailText.setVisibility(showedDetail ? View.VISIBLE : View.GONE);
	}
}
