/*
 * Shows the fee breakdown for the single order passed in the launching intent. When the order's
 * status is not ORDER_STATUS_SERVICE_ENDED, the page is filled right away from the order's own
 * planned price. Otherwise a TripFeeDetailTask is started with the display delegate, and
 * showFeeDetail fills the same views from orderFeeDetail. Both paths set the start-price line,
 * append one row per positive fee to the service section through addFeeRow, and write a subtotal.
 * Only the detail path can show the extra-fee section and its remark.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.OrderFeeDetail;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.OrderPrice;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

public class MyTripFeeDetailActivity extends AbsBaseActivity {
	View mainView;
	/**
	 * Given an error mode built from TripFeeDetailRetryListener in onCreate, before any load is
	 * started.
	 */
	private InsideViewDisplayDelegate insideViewDisplayDelegate;
	EmptyLayout emptyLayout;
	private LinearLayout serviceLayout;
	private LinearLayout otherLayout;
	private LinearLayout otherItemsLayout;
	private LinearLayout remarkLayout;
	private TextView serviceAmountTextView;
	private TextView otherAmountTextView;
	private TextView orderAmountTextView;
	private TextView startPriceTextView;
	private TextView startPriceAmountTextView;
	private TextView remarkTextView;
	private TextView orderAmountLabelTextView;

	OrderInfo orderInfo;
	/**
	 * showFeeDetail reads every amount from this object without a null check, so it must be set
	 * before that method is called.
	 */
	OrderFeeDetail orderFeeDetail;
	/**
	 * Stays null on the planned-price path; onDestroy checks for that before cancelling.
	 */
	private TripFeeDetailTask feeDetailTask;

	/**
	 * The order must be non-null: onCreate reads it back from the "orderInfo" extra, and
	 * showOrLoadFeeDetail dereferences it straight away.
	 */
	public static void startFeeDetail(Context context, OrderInfo orderInfo) {
		Intent intent = new Intent(context, MyTripFeeDetailActivity.class);
		intent.putExtra("orderInfo", orderInfo);
		context.startActivity(intent);
	}

	private void addFeeRow(LinearLayout container, String title, String details) {
		// Inflating with attachToRoot false gives the row the container's layout params; the row
		// is then added after any existing children. The item layout must hold TextViews tagged
		// "label" and "text", or findViewWithTag returns null and setText throws.
		View view = getLayoutInflater().inflate(R.layout.view_my_trip_fee_detail_item, container, false);
		// 添加子布局
		((TextView) view.findViewWithTag("label")).setText(title);
		((TextView) view.findViewWithTag("text")).setText(details);
		container.addView(view);
	}

	// Finished orders (status 8) load the actual fee detail; others show the planned price
	final void showOrLoadFeeDetail() {
		// No task is created on this branch, so the planned path makes no load and leaves
		// feeDetailTask null.
		if (OrderInfo.ORDER_STATUS_SERVICE_ENDED != orderInfo.getOrderStatus()) {
			showPlannedFees();
		} else {
			// The task receives the delegate, and the reference is kept so onDestroy can cancel
			// it.
			feeDetailTask = new TripFeeDetailTask(this, insideViewDisplayDelegate);
			feeDetailTask.execute();
		}
	}

	private void showPlannedFees() {
		// Shown at once, because this path uses only data already carried by orderInfo.
		mainView.setVisibility(View.VISIBLE);
		OrderPrice orderPrice = orderInfo.getOrderPrice();
		// Running sum for the service section only; it feeds serviceAmountTextView, not the order
		// amount set at the end.
		double totalPrice = 0;
		// Settle type 2 shows a single fixed-price line taken from getPlanFee and adds no
		// surcharge rows. Any other value builds the start label from duration and mileage and
		// then adds the optional rows.
		if (orderInfo.getOrderSettleType() == 2) {
			startPriceTextView.setText("一口价");
			startPriceAmountTextView.setText(FormatUtils.formatMoney(orderInfo.getPlanFee()));
			totalPrice += orderInfo.getPlanFee();
		} else {
			// The cast to int drops any fractional part of the start mileage before it is
			// formatted.
			startPriceTextView.setText("起租价 " + DateUtils.formatDuration(orderPrice.getStartTimeLength()) + FormatUtils.formatDistance((int) orderPrice.getStartMileage()));
			startPriceAmountTextView.setText(FormatUtils.formatMoney(orderPrice.getStartFee()));
			totalPrice += orderPrice.getStartFee();
			// 添加预计超时费
			if (orderPrice.getPlanExtraTimeFee() > 0) {
				addFeeRow(serviceLayout, "预计超时费", FormatUtils.formatMoney(orderPrice.getPlanExtraTimeFee()));
				totalPrice += orderPrice.getPlanExtraTimeFee();
			}
			// 添加预计超里程费
			if (orderPrice.getPlanExtraDistFee() > 0) {
				addFeeRow(serviceLayout, "预计超里程费", FormatUtils.formatMoney(orderPrice.getPlanExtraDistFee()));
				totalPrice += orderPrice.getPlanExtraDistFee();
			}
			// 添加空驶费
			if (orderPrice.getPlanKongshiFee() > 0) {
				addFeeRow(serviceLayout, "空驶费", FormatUtils.formatMoney(orderPrice.getPlanKongshiFee()));
				totalPrice += orderPrice.getPlanKongshiFee();
			}
			// 添加夜间服务费
			if (orderPrice.getPlanNightServiceFee() > 0) {
				addFeeRow(serviceLayout, "夜间服务费", FormatUtils.formatMoney(orderPrice.getPlanNightServiceFee()));
				totalPrice += orderPrice.getPlanNightServiceFee();
			}
		}
		// 设置服务费的总金额
		serviceAmountTextView.setText(FormatUtils.formatMoney(totalPrice));

		// The planned view never shows the extra-fee section.
		otherLayout.setVisibility(View.GONE);
		orderAmountLabelTextView.setText("预计订单金额");
		// The order amount is the plan fee itself, not totalPrice, so the two figures differ
		// whenever the planned pieces do not add up to the plan fee.
		orderAmountTextView.setText(FormatUtils.formatMoney(orderInfo.getPlanFee()));
	}

	/**
	 * Takes every amount from orderFeeDetail and only the settle type from orderInfo. Unlike
	 * showPlannedFees, it leaves mainView's visibility alone.
	 */
	final void showFeeDetail() {
		double totalPrice = 0;
		if (orderInfo.getOrderSettleType() == 2) {
			startPriceTextView.setText("一口价");
			// A fixed-price order shows the final order amount as its single line and uses it as
			// the service subtotal.
			startPriceAmountTextView.setText(FormatUtils.formatMoney(orderFeeDetail.getOrderAmount()));
			totalPrice += orderFeeDetail.getOrderAmount();
		} else {
			startPriceTextView.setText("起租价 " + DateUtils.formatDuration(orderFeeDetail.getStartTimeLength()) + FormatUtils.formatDistance(orderFeeDetail.getStartMileage()));
			startPriceAmountTextView.setText(FormatUtils.formatMoney(orderFeeDetail.getStartFee()));
			totalPrice += orderFeeDetail.getStartFee();
			// 添加超时费
			if (orderFeeDetail.getExtraTimeTotalPrice() > 0) {
				addFeeRow(serviceLayout, "超时费", FormatUtils.formatMoney(orderFeeDetail.getExtraTimeTotalPrice()));
				totalPrice += orderFeeDetail.getExtraTimeTotalPrice();
			}
			// 添加超里程费
			if (orderFeeDetail.getExtraDistanceTotalPrice() > 0) {
				addFeeRow(serviceLayout, "超里程费", FormatUtils.formatMoney(orderFeeDetail.getExtraDistanceTotalPrice()));
				totalPrice += orderFeeDetail.getExtraDistanceTotalPrice();
			}
			// 添加空驶费
			if (orderFeeDetail.getDeadheadTotalPrice() > 0) {
				addFeeRow(serviceLayout, "空驶费", FormatUtils.formatMoney(orderFeeDetail.getDeadheadTotalPrice()));
				totalPrice += orderFeeDetail.getDeadheadTotalPrice();
			}
			// 添加夜间服务费
			if (orderFeeDetail.getNightServicePrice() > 0) {
				addFeeRow(serviceLayout, "夜间服务费", FormatUtils.formatMoney(orderFeeDetail.getNightServicePrice()));
				totalPrice += orderFeeDetail.getNightServicePrice();
			}
			// 添加机场服务费
			if (orderFeeDetail.getAirportServicePrice() > 0) {
				addFeeRow(serviceLayout, "机场服务费", FormatUtils.formatMoney(orderFeeDetail.getAirportServicePrice()));
				totalPrice += orderFeeDetail.getAirportServicePrice();
			}
		}
		// 设置服务费的总金额
		serviceAmountTextView.setText(FormatUtils.formatMoney(totalPrice));

		// Set visible first so each branch below only has to hide it. Both the fixed-price branch
		// and an extra-fee sum of zero hide it again.
		otherLayout.setVisibility(View.VISIBLE);
		orderAmountLabelTextView.setText("订单金额");
		// The final amount comes from orderFeeDetail directly, not from either subtotal built
		// here.
		orderAmountTextView.setText(FormatUtils.formatMoney(orderFeeDetail.getOrderAmount()));
		// 是否显示特殊费项
		if (orderInfo.getOrderSettleType() == 2) {
			otherLayout.setVisibility(View.GONE);
		} else {
			// totalPrice is reused as the extra-fee subtotal. The service subtotal has already
			// been written to its view, so resetting it here loses nothing.
			totalPrice = 0;
			// 添加车辆清洁费
			if (orderFeeDetail.getCarCleanPrice() > 0) {
				addFeeRow(otherItemsLayout, "车辆清洁费", FormatUtils.formatMoney(orderFeeDetail.getCarCleanPrice()));
				totalPrice += orderFeeDetail.getCarCleanPrice();
			}
			// 添加停车费
			if (orderFeeDetail.getParkingFee() > 0) {
				addFeeRow(otherItemsLayout, "停车费", FormatUtils.formatMoney(orderFeeDetail.getParkingFee()));
				totalPrice += orderFeeDetail.getParkingFee();
			}
			// 添加过路过桥费
			if (orderFeeDetail.getHighSpeedFee() > 0) {
				addFeeRow(otherItemsLayout, "过路过桥费", FormatUtils.formatMoney(orderFeeDetail.getHighSpeedFee()));
				totalPrice += orderFeeDetail.getHighSpeedFee();
			}
			// 添加其他费
			if (orderFeeDetail.getOtherFee() > 0) {
				addFeeRow(otherItemsLayout, "其他费用", FormatUtils.formatMoney(orderFeeDetail.getOtherFee()));
				totalPrice += orderFeeDetail.getOtherFee();
			}

			// For example, cleaning 0, parking 10, tolls 5 and other 0 give two rows and a
			// subtotal of 15. If all four are zero or less, the section stays hidden and the
			// remark views are left untouched.
			if (totalPrice <= 0) {
				otherLayout.setVisibility(View.GONE);
			} else {
				otherAmountTextView.setText(FormatUtils.formatMoney(totalPrice));
				// The remark shows only when the section itself is visible and getOtherFeeMsg is
				// neither null nor empty.
				if (!TextUtils.isEmpty(orderFeeDetail.getOtherFeeMsg())) {
					remarkLayout.setVisibility(View.VISIBLE);
					remarkTextView.setText(orderFeeDetail.getOtherFeeMsg());
				} else {
					remarkLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trip_fee_detail);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mainView = findViewById(R.id.mainView);
		insideViewDisplayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
		emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
		serviceLayout = (LinearLayout) findViewById(R.id.serviceLayout);
		otherLayout = (LinearLayout) findViewById(R.id.otherLayout);
		otherItemsLayout = (LinearLayout) findViewById(R.id.otherItemsLayout);
		serviceAmountTextView = (TextView) findViewById(R.id.serviceAmountTextView);
		otherAmountTextView = (TextView) findViewById(R.id.otherAmountTextView);
		orderAmountTextView = (TextView) findViewById(R.id.orderAmountTextView);
		startPriceTextView = (TextView) findViewById(R.id.startPriceTextView);
		startPriceAmountTextView = (TextView) findViewById(R.id.startPriceAmountTextView);
		remarkLayout = (LinearLayout) findViewById(R.id.remarkLayout);
		remarkTextView = (TextView) findViewById(R.id.remarkTextView);
		orderAmountLabelTextView = (TextView) findViewById(R.id.orderAmountLabelTextView);

		// Set before showOrLoadFeeDetail, so the delegate already has its error handler when the
		// first load begins.
		insideViewDisplayDelegate.setErrorMode(new TripFeeDetailRetryListener(this));
		// A missing extra leaves orderInfo null, and the next call throws.
		orderInfo = getIntent().getParcelableExtra("orderInfo");
		showOrLoadFeeDetail();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels a task that may still be running, asking for interruption.
		if (feeDetailTask != null)
			feeDetailTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate simply closes this screen.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
