/*
 * Screen for booking an immediate ride from a map. onCreate finds views, binds clicks, builds
 * orderInfo from the signed-in member and an optional BusinessInfo, and checks GPS. onResume
 * attaches the ScheduleMapFragment and asks it for a location once. The map reports the pickup
 * through setStartPoi or showLocationError. Choosing a destination sets endPoiPending, so the next
 * onResume switches to MODE_MINIMIZE and starts WithinCallPaymentCallback for prices, which
 * showCarTypePayments lists as radio views. bookNow copies the selected payment into orderInfo and
 * runs CreateOrderTask. Back in MODE_MINIMIZE returns to pickup selection.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.fragment.ScheduleMapFragment;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.CarInfo;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.OrderPrice;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.task.CreateOrderTask;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.CarPrePaymentDialogFragment;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.WithinCallRadioGroup;
import com.lordatec.flycar.customer.view.widget.WithinCallRadioView;

import java.util.Collections;
import java.util.List;

/**
 * 市内用车界面
 */
public class WithinCallActivity extends AbsBaseActivity implements View.OnClickListener {

	/** 地图界面 */
	ScheduleMapFragment mapFragment;

	/**
	 * Enabled only while the current pickup Poi is marked enable, so a destination cannot be
	 * chosen without a usable pickup.
	 */
	private View textSearchView;

	/**
	 * Shown in MODE_MAXIMIZE and hidden while prices load or car types are shown.
	 */
	private View bottomBar;

	/** 错误提示面板 */
	View errorLayout;

	TextView errorText;

	/**
	 * Shown when there is no pickup Poi or locating failed; its no_location button asks the map to
	 * locate again.
	 */
	private View noLocationLayout;

	/** 错误提示文字 */
	private TextView currentErrorText;

	/** 车型选择RadioGroup */
	private WithinCallRadioGroup carPaymentGroup;

	/** 预约按钮面板 */
	private View bookNowLayout;

	/** 企业信息，有使用企业就算企业业务，否则就是个人业务 */
	private BusinessInfo businessInfo;

	/** 一键预约请求参数 */
	OrderInfo orderInfo;

	/**
	 * The price request in flight. refreshPrice cancels it before starting a new one, and
	 * onDestroy cancels it.
	 */
	WithinCallPaymentCallback priceTask;

	/** 订单创建任务 */
	private CreateOrderTask orderTask;

	/**
	 * The car type the user picked. It is read by bookNow, the coupon picker, the coupon result
	 * and the fee dialog; bookNow does nothing while it is null.
	 */
	WithinCallRadioView carTypeView;

	/** 服务器时间 */
	private ServerClock timeProvider;

	/** 选择上车地点模式 */
	private static final int MODE_MAXIMIZE = 1;

	/** 选择车型模式 */
	private static final int MODE_MINIMIZE = 2;

	/** 当前地图模式 */
	private int state = MODE_MAXIMIZE;

	/**
	 * Set when a destination result arrives and cleared in onResume, which defers the mode switch
	 * and price refresh until the activity is resumed.
	 */
	private boolean endPoiPending = false;

	/** 地图常规Padding */
	private int mapBottomPadding = -1;

	/** 包含选择的车型后的地图常规Padding */
	private int mapBottomPaddingWithCar = -1;

	/** 当前地图信息窗口监听 */
	private WithinCallInfoWindowAdapter infoWindowAdapter;
	
	/** 成功请求过定位 */
	boolean locationRequested = false;
	/**
	 * Set only by checkGps. Together with locationRequested, it makes onResume request a location
	 * at most once.
	 */
	boolean gpsEnabled = false;
	
	/**
	 * Only the "business_info" extra is read back, in initOrder. A null
	 * BusinessInfo makes the order personal.
	 */
	public static void start(Context context,BusinessInfo businessInfo, OrderInfo orderInfo) {
		// The pre_order_info extra is written alongside business_info.
		Intent intent = new Intent(context, WithinCallActivity.class);
		intent.putExtra("business_info", businessInfo);
		intent.putExtra("pre_order_info", orderInfo);
		context.startActivity(intent);
	}

	/**
	 * 显示指定的汽车种类的报价信息<BR>
	 * 地图上和列表上的汽车种类标记Padding一并更新
	 * @param webPrePayments 预付款信息
	 */
	void showCarTypePayments(List<CarTypePayment> webPrePayments) {
		// Sorting first means both the on-screen order and the default choice below follow
		// CarTypePaymentComparator.
		Collections.sort(webPrePayments, new CarTypePaymentComparator(this));
		carPaymentGroup.removeAllViews();
		CarTypePayment checkedPayment = null;
		for (int index = 0; index < webPrePayments.size(); index++) {
			CarTypePayment payment = webPrePayments.get(index);
			WithinCallRadioView radioButton = new WithinCallRadioView(this);
			radioButton.setCarType(payment);
			carPaymentGroup.addView(radioButton);
			// The first payment in sorted order with canOrder 1 is pre-checked. For example, with
			// canOrder values [0, 1, 1], the second view is checked.
			if (checkedPayment == null && payment.getCanOrder() == 1) {
				checkedPayment = payment;
				radioButton.setChecked(true);
			}
		}
		// When nothing can be ordered, a hidden default marker replaces any payment marker and
		// book_now is disabled.
		if (checkedPayment == null) {
			CarTypePayment defaultPayment = new CarTypePayment();
			defaultPayment.setShowing(false);
			mapFragment.showPaymentMarker(defaultPayment);
			findViewById(R.id.book_now).setEnabled(false);
		} else {
			findViewById(R.id.book_now).setEnabled(true);
		}
		// Uses the padding that leaves room for the car type row, which is 100dp more than
		// mapBottomPadding.
		mapFragment.setMapLevel(mapBottomPaddingWithCar);
		errorLayout.setVisibility(View.GONE);
		bookNowLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置始发地Poi信息
	 * @param rtPoi Poi信息
	 */
	private void applyStartPoi(Poi rtPoi) {
		// This must run before the setEnabled call below, which reads the enable flag it sets.
		updatePoiAvailability(rtPoi);
		noLocationLayout.setVisibility(View.GONE);
		orderInfo.setStartPoi(rtPoi);
		mapFragment.updateCurrentPoi(rtPoi);
		textSearchView.setEnabled(rtPoi.isEnable());
	}

	/**
	 * 根据企业业务或城市判断上车地点是否可用
	 * @param rtPoi poi信息
	 */
	private void updatePoiAvailability(Poi rtPoi) {
		// A business with an id always allows the pickup. Otherwise
		// RTResourceUtils.isAvailableCall decides for city 310000 and this Poi.
		if (businessInfo != null && businessInfo.getBusinessId() != null) {
			rtPoi.setEnable(true);
		} else {
			rtPoi.setEnable(RTResourceUtils.isAvailableCall(this, 310000, rtPoi));
		}
	}
	/** 检查GPS是否开启，未开启时提示用户 */
	private void checkGps() {
		// When GPS is off, the dialog offers a permission listener on cancel and a
		// location-settings listener on confirm. gpsEnabled then stays false, so onResume does not
		// request a location.
		if (!NetworkUtils.isGpsEnabled(this)) {
			RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.within_call_no_gps_content);
			dialog.setCancelButton(R.string.within_call_no_gps_cancel, new WithinCallPermissionListener(this));
			dialog.setConfirmButton(R.string.within_call_no_gps_confirm, new LocationSettingsDialogListener(this));
			dialog.show(getFragmentManager(),"noGpsDialog");
		} else {
			gpsEnabled = true;
		}
	}

	/** 初始化视图 */
	private void findViews() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		textSearchView = findViewById(R.id.text_search);
		textSearchView.setEnabled(false);
		bottomBar = findViewById(R.id.bottom_bar);
		errorLayout = findViewById(R.id.error_layout);
		errorText = (TextView) findViewById(R.id.error_text);
		noLocationLayout = findViewById(R.id.no_location_layout);
		currentErrorText = (TextView) findViewById(R.id.current_error_text);
		carPaymentGroup = (WithinCallRadioGroup) findViewById(R.id.result_carpayments);
		bookNowLayout = findViewById(R.id.book_now_layout);
		// Bottom bar height plus map tools margin. The version with a car row adds 100dp converted
		// to pixels, for example 200px at density 2.0.
		mapBottomPadding = getResources().getDimensionPixelSize(R.dimen.global_bottom_bar_height)
				+ getResources().getDimensionPixelSize(R.dimen.map_tools_margin_h);
		mapBottomPaddingWithCar = getResources().getDimensionPixelSize(R.dimen.global_bottom_bar_height)
				+ getResources().getDimensionPixelSize(R.dimen.map_tools_margin_h)
				+ (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
	}

	/** 设置监听器 */
	private void bindListeners() {
		// The selection listener on carPaymentGroup is the only listener bound here that is not
		// this activity.
		carPaymentGroup.setSelectionListener(new WithinCallRadioListener(this));
		findViewById(R.id.text_search).setOnClickListener(this);
		findViewById(R.id.no_location).setOnClickListener(this);
		findViewById(R.id.book_now).setOnClickListener(this);
		findViewById(R.id.error_retry).setOnClickListener(this);
	}

	/** 初始化订单数据和地图 */
	private void initOrder() {
		// initOrder uses mapBottomPadding from findViews, so findViews must run first, as onCreate
		// does.
		MemberInfo orderContactInfo = AccountStore.getInstance(this).getMemberInfo();
		businessInfo = getIntent().getParcelableExtra("business_info");
		orderInfo = new OrderInfo();
		orderInfo.setOrderContactInfo(orderContactInfo);
		// This starting city is overwritten by the pickup's city code in refreshPrice.
		orderInfo.setCityId(310000);
		orderInfo.setBusiType(OrderInfo.BUSI_TYPE_NOW);
		// The -1 service type stays until bookNow copies the chosen payment's service type.
		orderInfo.setServiceTypeId(-1);
		// A BusinessInfo makes the order a business order. Without one, the business name is empty
		// and the id is null.
		if (businessInfo != null) {
			orderInfo.setBusinessId(businessInfo.getBusinessId());
			orderInfo.setBusinessName(businessInfo.getBusinessName());
		} else {
			orderInfo.setBusinessName("");
			orderInfo.setBusinessId(null);
		}

		infoWindowAdapter = new WithinCallInfoWindowAdapter(this);
		// The fragment may not be found yet; onResume repeats this lookup while mapFragment is
		// null.
		mapFragment = (ScheduleMapFragment) getFragmentManager().findFragmentByTag("ScheduleMapFragment");
		if (mapFragment != null) {
			mapFragment.setInfoWindowController(infoWindowAdapter);
			mapFragment.setMapLevel(mapBottomPadding);
		}
	}

	/**
	 * 预约一键用车
	 */
	private void bookNow() {
		if (carTypeView != null) {
			CarTypePayment carPayment = carTypeView.getCarType();
			ServerClock instance = ServerClock.getInstance(this);
			// A booking (BUSI_TYPE_BOOK) must start at least 45 minutes after server time. For
			// example, a plan 30 minutes ahead shows the timeout dialog and creates no order.
			if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK
					&& orderInfo.getPlanStartTime() < DateUtils.plus45Minutes(instance.currentTime().getTime())) {
				RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.tips_book_date_timeout, false);
				dialogFragment.setConfirmButton(R.string.tips_know_tips, (DateConfirmListener) null);
				dialogFragment.show(getFragmentManager(),"timeoutDialog");
			} else if (carPayment.getIsLimit() == 1) {
				RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.tips_choose_car_empty, false);
				dialogFragment.setConfirmButton(R.string.tips_know_tips, (DateConfirmListener) null);
				dialogFragment.show(getFragmentManager(),"chooseCarEmpty");
			} else {
				orderInfo.setOrderSettleType(carPayment.getOrderSettleType());
				orderInfo.setPlanFee(carPayment.getPlanFee());
				CarType carType = new CarType();
				carType.setTypeId(carPayment.getCarTypeId());
				// The app picture is used when present; otherwise the web picture is used.
				carType.setAppPictureInf(carPayment.getAppCarPic() != null ? carPayment.getAppCarPic() : carPayment.getWebCarPic());
				carType.setSubCarTypeName(carPayment.getSubCarTypeName());
				carType.setTypeName(carPayment.getCarTypeName());
				orderInfo.setCarType(carType);
				orderInfo.setPassengerNumber(0);
				orderInfo.setPlanTimeLength(carPayment.getPlanTimeLength());
				orderInfo.setPlanMileage((int) carPayment.getPlanMileage());
				orderInfo.setCoupon(null);
				OrderPrice orderPrice = new OrderPrice();
				orderPrice.setStartTimeLength(carPayment.getStartTimeLength());
				orderPrice.setStartMileage(carPayment.getStartMileage());
				// Settle type 2 uses the plan fee as the start fee; other types use the start
				// price.
				if (carPayment.getOrderSettleType() == 2) {
					orderPrice.setStartFee(carPayment.getPlanFee());
				} else {
					orderPrice.setStartFee(carPayment.getStartPrice());
				}
				orderInfo.setOrderPrice(orderPrice);
				orderInfo.setActivityPreferentialPrice(carPayment.getActivityPreferentialPrice());
				orderInfo.setCoupon(carPayment.getCurrentCouponInfo());
				orderInfo.setServiceTypeId(carPayment.getServiceTypeId());
				// Car types for which CarInfo.isHaohuaECar is true get the progress dialog with
				// the view_create_order_dialog layout.
				ProgressDialogHelper progressDialogHelper = CarInfo.isHaohuaECar(orderInfo.getCarType().getTypeId()) ? new ProgressDialogHelper(
						this, R.string.tips_schedule_ing, R.layout.view_create_order_dialog) : new ProgressDialogHelper(
						this, R.string.tips_schedule_ing);
				orderTask = new CreateOrderTask(this, progressDialogHelper, true);
				orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
			}
		}
	}

	/** 选择优惠券 */
	private void openCouponPicker() {
		// With no current coupon, couponId 0 and an empty boughtCouponNum are sent.
		int couponId = 0;
		CarTypePayment carTypePayment = carTypeView.getCarType();
		CouponInfo currentCouponInfo = carTypePayment.getCurrentCouponInfo();
		String boughtCouponNum = "";
		if (currentCouponInfo != null) {
			// isCustomer 0 sends the coupon id with a null number. Any other value sends the
			// coupon number with couponId 0. For example, isCustomer 0 and id 7 sends 7 and null.
			boughtCouponNum = (currentCouponInfo.getIsCustomer() == 1 ? currentCouponInfo.getNum() : null);
			if (currentCouponInfo.getIsCustomer() == 0) {
				couponId = currentCouponInfo.getCouponId();
			} else {
				boughtCouponNum = currentCouponInfo.getNum();
			}
		}
		// The 4 matches the coupon branch in onActivityResult. Without a business, 1 and 0 are
		// sent; with one, 2 and its id. The last argument is true unless the car type is limited.
		MyCouponActivity.start(this,
				4,
				orderInfo.getBusiType(),
				carTypePayment.getCarTypeId(),
				carTypePayment.getServiceTypeId(),
				orderInfo.getBusinessId() == null ? 1 : 2,
				couponId,
				boughtCouponNum,
				orderInfo.getBusinessId() == null ? 0 : orderInfo.getBusinessId().intValue(),
				carTypePayment.getIsLimit() != 1);
	}

	/** 刷新价格可用信息和时间 */
	private void refreshPrice() {
		bottomBar.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		// Cancelling first keeps an older price request from completing after the new one starts.
		cancelTask(priceTask);
		// Prices are requested for a ride starting at the current server time.
		orderInfo.setPlanStartTime(timeProvider.currentTime().getTime());
		ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this);
		priceTask = new WithinCallPaymentCallback(this, progressDialogHelper);
		Poi startPoi = orderInfo.getStartPoi();
		// Requires a pickup Poi; with none set, getCityCode would throw here.
		orderInfo.setCityId(startPoi.getCityCode());
		priceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
	}

	/** 供用户选择时在预约和选车型两个页面进行切换 */
	private void switchMode() {
		// The state field must already be set before this is called. MODE_MAXIMIZE restores pickup
		// selection with location tracking, and the other mode hides the panels and the payment
		// marker while prices load.
		if (state == MODE_MAXIMIZE) {
			mapFragment.setMapLevel(mapBottomPadding);
			carPaymentGroup.removeAllViews();
			mapFragment.setLocationTracking(true);
			bottomBar.setVisibility(View.VISIBLE);
			bookNowLayout.setVisibility(View.GONE);
			mapFragment.updateCurrentPoi(orderInfo.getStartPoi());
			errorLayout.setVisibility(View.GONE);
		} else {
			mapFragment.setLocationTracking(false);
			CarTypePayment defaultPayment = new CarTypePayment();
			defaultPayment.setShowing(false);
			mapFragment.showPaymentMarker(defaultPayment);
			bottomBar.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			bookNowLayout.setVisibility(View.GONE);
		}
	}

	/** 显示没车提示对话框 */
	final void showNoCarDialog() {
		// The only button sends the user back through BackPressDialogListener.
		RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.journey_no_used_car, false);
		dialogFragment.setCancelButton(R.string.tips_back_to_change, new BackPressDialogListener(this));
		dialogFragment.show(getFragmentManager(),"showNoCarFragment");
	}

	/** 显示超出范围提示对话框 */
	final void showBeyondYardDialog() {
		// Confirming goes through BackPressConfirmListener.
		RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.beyond_yard, false);
		dialogFragment.setConfirmButton(R.string.tips_know_confirm, new BackPressConfirmListener(this));
		dialogFragment.show(getFragmentManager(),"showBeyondYard");
	}

	// /////地图上操作需要回调的接口方法//////
	public void setStartPoi(Poi poi) {
		// A null pickup shows the no-location panel and disables destination search until a Poi
		// arrives.
		if (poi == null) {
			noLocationLayout.setVisibility(View.VISIBLE);
			orderInfo.setStartPoi(null);
			textSearchView.setEnabled(false);
		} else {
			updatePoiAvailability(poi);
			orderInfo.setStartPoi(poi);
			textSearchView.setEnabled(poi.isEnable());
			noLocationLayout.setVisibility(View.GONE);
		}
	}

	public void showLocationError(int errorCode) {
		noLocationLayout.setVisibility(View.VISIBLE);
		// -2 selects net_error_net; any other code selects net_error_server_get.
		if (errorCode == -2) {
			currentErrorText.setText(R.string.net_error_net);
		} else {
			currentErrorText.setText(R.string.net_error_server_get);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Poi poi = null;
			// Request 1 sets the pickup, 2 the destination and 4 the coupon. Branches 1 and 2 read
			// data without a null check.
			if (1 == requestCode) {
				poi = data.getParcelableExtra("poi");
				// Without a poi extra, a Poi is built from the address_info extra, copying
				// coordinates, text, alias, top flag and city.
				if (poi == null) {
					AddressInfo startPoi = data.getParcelableExtra("address_info");
					poi = new Poi(startPoi.getLongitude(), startPoi.getLatitude());
					poi.setAddress(startPoi.getDetail());
					poi.setTitle(startPoi.getName());
					poi.setAliasName(startPoi.getAlias());
					poi.setIsTop(startPoi.getIsTop());
					poi.setCityCode(startPoi.getCityId());
				}
				applyStartPoi(poi);
			} else if (2 == requestCode) {
				poi = data.getParcelableExtra("poi");
				if (poi == null) {
					AddressInfo endPoi = data.getParcelableExtra("address_info");
					poi = new Poi(endPoi.getLongitude(), endPoi.getLatitude());
					poi.setAddress(endPoi.getDetail());
					poi.setTitle(endPoi.getName());
					poi.setAliasName(endPoi.getAlias());
					poi.setIsTop(endPoi.getIsTop());
					poi.setCityCode(endPoi.getCityId());
				}
				orderInfo.setEndPoi(poi);
				// The price refresh is left to onResume, which runs after this result is
				// delivered.
				endPoiPending = true;
			} else if (requestCode == 4) {
				CarTypePayment payment = carTypeView.getCarType();
				// Null data clears the coupon, then the payment marker is redrawn with the new
				// coupon state.
				if (data != null) {
					payment.setCurrentCouponInfo((CouponInfo) data.getParcelableExtra("couponInfo"));
				} else {
					payment.setCurrentCouponInfo(null);
				}
				mapFragment.showPaymentMarker(payment);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// 2 is MODE_MINIMIZE, so back steps from car type selection to pickup selection instead of
		// leaving the screen.
		if (state == 2) {
			state = 1;
			switchMode();
		} else {
			super.onBackPressed();
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_search:
				// The destination is chosen with 2 and the pickup with 1, matching the branches in
				// onActivityResult.
				ChoosePositionActivity.start(this, 2, 2);
				break;
			case R.id.no_location:
				mapFragment.requestLocation();
				break;
			case R.id.error_retry:
				refreshPrice();
				break;
			case R.id.book_now:
				bookNow();
				break;
			case R.id.start_address:
			case R.id.loading_current_address:
				ChoosePositionActivity.start(this, 1, 2);
				break;
			case R.id.preference_layout:
				openCouponPicker();
				break;
			case R.id.total_fee_layout:
				CarPrePaymentDialogFragment.newInstance(carTypeView.getCarType()).show(getFragmentManager(),"CarPrePaymentDialogFragment");
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_within_call_map);
		// The server clock is taken before anything that reads timeProvider. findViews must also
		// precede bindListeners and initOrder, which use the views and padding it sets.
		timeProvider = ServerClock.getInstance(this);
		findViews();
		bindListeners();
		initOrder();
		checkGps();
	}
	
	@Override
	protected void onDestroy() {
		// Both tasks are cancelled so neither delivers a result to a destroyed activity.
		cancelTask(priceTask);
		cancelTask(orderTask);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// The up button goes through onBackPressed, so it also steps back out of MODE_MINIMIZE.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Covers the case where initOrder did not find the map fragment during onCreate.
		if (mapFragment == null) {
			mapFragment = (ScheduleMapFragment) getFragmentManager().findFragmentByTag("ScheduleMapFragment");
			if (mapFragment != null) {
				mapFragment.setInfoWindowController(infoWindowAdapter);
				mapFragment.setMapLevel(mapBottomPadding);
			}
		}
		// The location is requested only once GPS was found on, and only the first time.
		if (gpsEnabled && !locationRequested) {
			mapFragment.requestLocation();
			locationRequested = true;
		}
		// After a destination result, this switches to car type mode and loads prices, then clears
		// the flag so later resumes skip it.
		if (endPoiPending) {
			state = MODE_MINIMIZE;
			switchMode();
			refreshPrice();
			endPoiPending = false;
		}
	}
	
	
	
}
