/*
 * Shows the fee breakdown for one order. The order comes either from an OrderInfo parcel in the
 * intent, which is rendered at once, or is loaded by order id through TripFeeOrderTask with
 * loadingLayout handling loading and retry. showFees fills the views according to the order
 * status. Ended trips show the actual fees, cancelled orders show the planned fee plus a penalty,
 * and any other status shows an estimate computed from the planned fee, the coupon and the
 * activity discount. onCreate must find every view before showOrLoadOrder, because showFees writes
 * to all of them.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.OrderActualFee;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

public class MyTripFeeActivity extends AbsBaseActivity {

	private InsideViewDisplayDelegate loadingLayout;
	EmptyLayout emptyLayout;
	private View pageScrollView;
	private TextView businessNameView;
	private View tripInfoLayout;
	private TextView mileageView;
	private TextView runningTimeView;
	//乘客支付金额
	private TextView orderAmountLabelView;
	private TextView orderAmountView;
	//罚金
	private View penaltyLayout;
	private TextView penaltyView;
	private TextView couponAmountView;
	//应付金额
	private TextView payAmountLabelView;
	private TextView payAmountView;
	//已付金额
	private TextView paidAmountView;
	private View goFeeDetailLayout;
	/**
	 * showFees reads this field throughout, so it must be non-null before showFees runs.
	 */
	OrderInfo orderInfo;
	//账户信息/取消时间
	private TextView accountInfoView;
	private TextView cancelTimeView;
	private View cancelTimeDivider;
	private View cancelTimeLayout;
	//开始时间
	private TextView startTimeView;
	//结束时间
	private TextView endTimeView;
	private TripFeeOrderTask loadTask;
	
	public static void start(Context context, long orderId) {
		Intent intent = new Intent(context, MyTripFeeActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

	public static void start(Context context, OrderInfo orderInfo) {
		Intent intent = new Intent(context, MyTripFeeActivity.class);
		intent.putExtra("orderInfo", orderInfo);
		context.startActivity(intent);
	}

	private void showOrLoadOrder() {
		this.orderInfo = getIntent().getParcelableExtra("orderInfo");
		// With a parceled order, no task runs and no retry listener is set.
		if (orderInfo != null) {
			showFees();
		} else {
			// The retry listener is set only on the loading path, before the first load starts.
			loadingLayout.setErrorMode(new TripFeeRetryListener(this));
			loadOrder();
		}
	}
	
	final void loadOrder() {
		//查询条件
		long orderId = getIntent().getLongExtra("orderId", 0);
		//启动任务
		loadTask = new TripFeeOrderTask(this, loadingLayout);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderId);
	}

	/**
	 * 显示订单费用信息
	 */
	final void showFees() {
		//显示
		pageScrollView.setVisibility(View.VISIBLE);
		
		//是否是取消订单
		if (orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL) {
			accountInfoView.setText("取消信息");
			// 取消时间
			cancelTimeView.setText(DateUtils.formatMillis(orderInfo.getCancelTime(), "yyyy-MM-dd HH:mm"));
			cancelTimeDivider.setVisibility(View.VISIBLE);
			cancelTimeLayout.setVisibility(View.VISIBLE);
		} else {
			accountInfoView.setText("账户信息");
			cancelTimeDivider.setVisibility(View.GONE);
			cancelTimeLayout.setVisibility(View.GONE);
		}
		
		// 商户信息显示
		if (TextUtils.isEmpty(orderInfo.getBusinessName())) {
			businessNameView.setText("个人账户");
		} else {
			businessNameView.setText(orderInfo.getBusinessName());
		}
		
		// 查看费用明细,获取上下文资源图片
		orderAmountView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.mytrip_detail_icon_costdetail, 0);
		goFeeDetailLayout.setBackgroundResource(R.drawable.global_list_item_selector);
		goFeeDetailLayout.setOnClickListener(new TripFeeClickListener(this));
		
		// 实际费用
		if (this.orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_ENDED) {
			OrderActualFee orderActualFee = this.orderInfo.getOrderActualFee();
			// -------界面变化
			tripInfoLayout.setVisibility(View.VISIBLE);
			// 里程
			double kilometerLength = orderActualFee != null ? orderActualFee.getKilometerLength() : 0;
			mileageView.setText(FormatUtils.formatDistanceKm(kilometerLength));
			// 行驶时间
			double runTimeLength = orderActualFee != null ? orderActualFee.getRunTimeLength() : 0;
			runningTimeView.setText(DateUtils.formatDuration(runTimeLength));
			//起始时间
			if (orderActualFee != null) {
				startTimeView.setText(DateUtils.formatMillis(orderActualFee.getStartTime(), "yyyy-MM-dd HH:mm"));
			}
			//结束时间
			if (orderActualFee != null) {
				endTimeView.setText(DateUtils.formatMillis(orderActualFee.getEndTime(), "yyyy-MM-dd HH:mm"));
			}
			//隐藏罚金
			penaltyLayout.setVisibility(View.GONE);
			// 乘客支付金额
			orderAmountLabelView.setText("订单金额");
			double originFee = orderActualFee != null ? orderActualFee.getOriginFee() : 0;
			orderAmountView.setText("￥" + FormatUtils.formatDecimal(originFee));
			// 系统支付金额
			double couponFee = orderActualFee != null ? orderActualFee.getCouponFee() : 0;
			couponAmountView.setText("￥" + FormatUtils.formatDecimal(couponFee));
			//应付金额
			payAmountLabelView.setText("应付金额");
			double orderFee = orderActualFee != null ? orderActualFee.getOrderFee() : 0;
			payAmountView.setText("￥" + FormatUtils.formatDecimal(orderFee));
			// 已付金额
			double deposit = orderActualFee != null ? orderActualFee.getDeposit() : 0;
			paidAmountView.setText("￥" + FormatUtils.formatDecimal(deposit));
		} else if (orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL) {
			//里程统计都不用显示
			tripInfoLayout.setVisibility(View.GONE);
			OrderActualFee orderActualFee = this.orderInfo.getOrderActualFee();
			// 乘客支付金额/预计订单金额
			orderAmountLabelView.setText("预计订单金额");
			double planFee = orderInfo.getPlanFee();
			orderAmountView.setText("￥" + FormatUtils.formatDecimal(planFee));
			// 系统支付金额
			double couponFee = orderActualFee != null ? orderActualFee.getCouponFee() : 0;
			couponAmountView.setText("￥" + FormatUtils.formatDecimal(couponFee));
			// 应付金额 
			payAmountLabelView.setText("应付金额");
			double orderFee = orderActualFee != null ? orderActualFee.getOrderFee() : 0;
			payAmountView.setText("￥" + FormatUtils.formatDecimal(orderFee));
			// 已付金额
			double deposit = orderActualFee != null ? orderActualFee.getDeposit() : 0;
			paidAmountView.setText("￥" + FormatUtils.formatDecimal(deposit));
			// -------界面变化
			// 取消费
			penaltyLayout.setVisibility(View.VISIBLE);
			double originFee = orderActualFee != null ? orderActualFee.getOriginFee() : 0;
			penaltyView.setText("￥" + FormatUtils.formatDecimal(originFee));
		} else {
			//里程统计都不用显示
			tripInfoLayout.setVisibility(View.GONE);
			//隐藏罚金
			penaltyLayout.setVisibility(View.GONE);
			// 乘客支付金额/预计订单金额
			orderAmountLabelView.setText("预计订单金额");
			double planFee = orderInfo.getPlanFee();
			orderAmountView.setText("￥" + FormatUtils.formatDecimal(planFee));
			// 系统支付金额
			double couponFee = 0;
			CouponInfo coupon = this.orderInfo.getCoupon();
			// 是否包括优惠活动金额
			boolean shouldConsiderActivityPrice = true;
			if (coupon != null) {
				// A free coupon covers the whole planned fee, so the payable amount becomes 0.
				// With a planned fee of 80, couponFee becomes 80 and the activity discount is
				// ignored.
				if (CouponInfo.COUPON_TYPE_FREE == coupon.getType()) {
					// 优惠金额为预计订单金额,不计优惠活动金额
					couponFee = this.orderInfo.getPlanFee();
					shouldConsiderActivityPrice = false;
				} else {
					couponFee = coupon.getCouponFee();
				}
			}
			//计入优惠活动金额
			if (shouldConsiderActivityPrice) {
				// With another coupon type, for example a 10 coupon plus a 5 activity discount on
				// a planned fee of 80, couponFee becomes 15 and the estimated payable amount is
				// 65.
				couponFee += orderInfo.getActivityPreferentialPrice();
			}
			couponAmountView.setText("￥" + FormatUtils.formatDecimal(couponFee));
			// 应付金额 
			payAmountLabelView.setText("预计应付金额");
			double orderFee = orderInfo.getPlanFee() - couponFee;
			// The estimate is clamped at 0. A planned fee of 20 with 25 in discounts would give
			// -5, which is shown as 0.
			orderFee = orderFee < 0 ? 0 : orderFee;
			payAmountView.setText("￥" + FormatUtils.formatDecimal(orderFee));
			// 已付金额
			paidAmountView.setText("￥" + FormatUtils.formatDecimal(0));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trip_fee);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		//初始化
		loadingLayout = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
		emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
		pageScrollView = findViewById(R.id.pageScrollView);
		businessNameView = (TextView) findViewById(R.id.businessNameTextView);
		tripInfoLayout = findViewById(R.id.tripInfoLayout);
		mileageView = (TextView) findViewById(R.id.mileageOfRunningTextView);
		runningTimeView = (TextView) findViewById(R.id.timeOfRunningTextView);
		orderAmountLabelView = (TextView) findViewById(R.id.orderAmountLabelTextView);
		orderAmountView = (TextView) findViewById(R.id.orderAmountTextView);
		penaltyLayout = findViewById(R.id.penaltyLayout);
		penaltyView = (TextView) findViewById(R.id.penaltyTextView);
		couponAmountView = (TextView) findViewById(R.id.couponAmountTextView);
		payAmountLabelView = (TextView) findViewById(R.id.payAmountLabelTextView);
		payAmountView = (TextView) findViewById(R.id.payAmountTextView);
		paidAmountView = (TextView) findViewById(R.id.paidAmountTextView);
		goFeeDetailLayout = findViewById(R.id.goFeeDetailLayout);
		accountInfoView = (TextView) findViewById(R.id.accountInfoTextView);
		cancelTimeView = (TextView) findViewById(R.id.cancelTimeTextView);
		cancelTimeDivider = findViewById(R.id.cancelTimeDivider);
		cancelTimeLayout = findViewById(R.id.cancelTimeLayout);
		startTimeView = (TextView) findViewById(R.id.startTimeTextView);
		endTimeView = (TextView) findViewById(R.id.endTimeTextView);

		showOrLoadOrder();
	}

	@Override
	protected void onDestroy() {
		// loadTask stays null when the order arrived as a parcel, so the null check is needed.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button just finishes the activity; no result is set.
			finish();
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
	
}
