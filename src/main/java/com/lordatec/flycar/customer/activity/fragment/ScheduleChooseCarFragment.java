/*
 * Lists the car types and prices for the order passed in the fragment arguments, loads them off
 * the UI thread, and turns the user's pick into a submitted order. initViews must run before
 * initData, because the payment task started in initData is handed the loading view that initViews
 * looks up. Once a car type is picked, onCarTypeSelected copies its price data into orderInfo and
 * checks the booking time. It then shows a progress dialog and calls saveAddressOrCreateOrder,
 * which saves the pending addresses prepared by initData one task at a time and finally starts
 * CreateOrderTask. serverClock is set in onActivityCreated, after onCreateView, and
 * checkBookingTime relies on it.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.WebViewActivity;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.CarInfo;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.OrderPrice;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.task.CreateOrderTask;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.adapter.CarTypeAdapter;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class ScheduleChooseCarFragment extends Fragment {

	ProgressDialogHelper progressHelper;
	
	/**
	 * Started in initData; onDestroy cancels it if it has not finished.
	 */
	FetchCarTypePaymentTask paymentTask;
	
	InsideViewDisplayDelegate loadingDelegate;

	/**
	 * Read from the "OrderInfo" argument; onCarTypeSelected overwrites its car type, price, coupon
	 * and service type before the order is created.
	 */
	OrderInfo orderInfo;

	private CreateOrderTask createOrderTask;
	
	private SaveAddressTask saveAddressTask;
	
	/**
	 * onActivityResult dereferences this, so it must be set before a coupon result can arrive.
	 */
	CarTypePayment selectedPayment;
	
	CarTypeAdapter adapter;
	
	View carListView;
	
	ListView listView;
	
	private View emptyView;
	
	private View rootView;
	
	/**
	 * Index into addresses of the next address to save; onCarTypeSelected resets it to 0 so every
	 * pick starts from the first address.
	 */
	int addressIndex = 0;
	
	/**
	 * Holds 1 or 2 after initData, depending on the business and service type; saving stops once
	 * addressIndex reaches it.
	 */
	private int addressCount = 0;
	
	/**
	 * Fixed capacity of two, the start and end addresses; with a count of 1 only slot 0 is used.
	 */
	private AddressInfo[] addresses = new AddressInfo[2];
	
	private ServerClock serverClock;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(
				R.layout.fragment_schedule_choose_car_type, container, false);
			
		// Order matters: initData passes loadingDelegate, found here, to FetchCarTypePaymentTask.
		initViews();
		initExtras();
		
		initData();
		
	    return rootView;
	}

	private void initData() {
		DisplayMetrics metric = new DisplayMetrics();
		// The adapter is given the physical screen width in pixels.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
		
		adapter = new CarTypeAdapter();
		adapter.setScreenWidth(widthPixels);
		adapter.setListener(new CarTypeSelectListener(this));
		
		orderInfo = getArguments().getParcelable("OrderInfo");
		
		paymentTask = new FetchCarTypePaymentTask(this, loadingDelegate);
		// The thread pool executor lets this run in parallel with other AsyncTasks instead of
		// queueing on the default serial executor.
		paymentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
		
		Poi startPoi = orderInfo.getStartPoi();
		AddressInfo startAddress = new AddressInfo(startPoi.getLongitude(),
				startPoi.getLatitude());
		startAddress.setCityId(startPoi.getCityCode());
		startAddress.setDetail(startPoi.getAddress());
		startAddress.setAlias(startPoi.getTitle());
		// The alias falls back to the POI title when the POI has no alias name.
		startAddress.setAlias(StringUtil.isEmpty(startPoi.getAliasName()) ? startPoi.getTitle() : startPoi.getAliasName());
		startAddress.setName(startPoi.getTitle());
		// The order's city id replaces the POI city code set above, so both addresses carry the
		// order's city.
		startAddress.setCityId(orderInfo.getCityId());
		startAddress.setIsTop(startPoi.getIsTop());
		startAddress.setEnterFlag(1);
		
		Poi endPoi = orderInfo.getEndPoi();
		AddressInfo endAddress = new AddressInfo(endPoi.getLongitude(),
				endPoi.getLatitude());
		endAddress.setCityId(endPoi.getCityCode());
		endAddress.setDetail(endPoi.getAddress());
		endAddress.setAlias(StringUtil.isEmpty(endPoi.getAliasName()) ? endPoi.getTitle() : endPoi.getAliasName());
		endAddress.setName(endPoi.getTitle());
		endAddress.setCityId(orderInfo.getCityId());
		endAddress.setIsTop(endPoi.getIsTop());
		endAddress.setEnterFlag(1);
		// For bookings, a plane-arrive service saves only the end address and a plane-go service
		// only the start address; every other case saves both, start first.
		if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK) {
			if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
				addressCount = 1;
				addresses[0] = endAddress;
			} else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
				addresses[0] = startAddress;
				addressCount = 1;
			} else {
				addresses[0] = startAddress;
				addresses[1] = endAddress;
				addressCount = 2;
			}
		} else {
			addresses[0] = startAddress;
			addresses[1] = endAddress;
			addressCount = 2;
		}
	}

	private void initExtras() {
		
	}

	private void initViews() {
		carListView = rootView.findViewById(R.id.car_list);
		 listView = (ListView) carListView;
		 listView.setDivider(null);
		 
		 loadingDelegate = (InsideViewDisplayDelegate) rootView
					.findViewById(R.id.loading_layouot);
			// A ScheduleChooseCarConfirmListener bound to this fragment is passed in for the
			// loading view's error mode.
			loadingDelegate.setErrorMode(new ScheduleChooseCarConfirmListener(this));
			
			emptyView = rootView.findViewById(R.id.choose_car_empty_view);
			
			TextView footerView = new TextView(getActivity(), null);
			footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			footerView.setTextColor(getResources().getColor(R.color.sub_text_gray));
			int padding = getResources().getDimensionPixelSize(R.dimen.global_padding3);
			int bottomPadding = getResources().getDimensionPixelSize(R.dimen.global_padding3);
			
			footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			footerView.setPadding(padding, padding, padding, bottomPadding);
			// The footer notes that the estimated fee is for reference only, that the actual fare
			// follows the actual trip, and that nothing is charged if the service is not provided.
			footerView.setText("注意：\n* 预计费用仅供参考，具体车费按实际车辆行驶情况支付。\n* 如我们未能提供服务，不收取任何费用。");
			listView.addFooterView(footerView);
	}

	/**
	 * Formats the string resource with the given arguments and shows it with a single acknowledge
	 * button that does nothing else.
	 */
	private void showKnowDialog(int resId, Object... args) {
		RTDialogFragment dialog = RTDialogFragment.newInstance(
				getResources().getString(resId, args), false);
		dialog.setConfirmButton(R.string.tips_know_tips, new NoOpDialogListener(this));
		dialog.show(getFragmentManager(), "iKnowDialog");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the application context so the clock does not hold on to the activity.
		serverClock = ServerClock.getInstance(getActivity().getApplicationContext());
	}

	private void cancelTask(AsyncTask<?, ?, ?> task) {
		// A finished task is left alone; cancel(true) may interrupt a running background thread.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getActionBar().setTitle(R.string.fillout_journey2);
		String title = getResources().getString(R.string.schedule_price_declaration);
		// Group id 100 and order 100.
		MenuItem feeDeclaration = menu.add(100, R.id.journey_fee_declaration, 100, title);
		feeDeclaration.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		LinearLayout actionView = new LinearLayout(getActivity());
		actionView.setGravity(Gravity.CENTER_VERTICAL);
		actionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView text = new TextView(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.global_padding3);
		text.setLayoutParams(params);
		actionView.addView(text);
		
		text.setId(R.id.journey_fee_declaration);
		text.setBackgroundResource(R.drawable.action_menu_bg);
		text.setText(title);
		text.setTextSize(18);
		text.setTextColor(getResources().getColor(R.color.white));
		// The custom action view replaces the item's default view, so clicks on this text go
		// through a listener that is given the menu item.
		text.setOnClickListener(new MenuItemClickListener(this, feeDeclaration));
		
		feeDeclaration.setActionView(actionView);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.journey_fee_declaration) {
			String title = getActivity()
					.getString(R.string.schedule_price_declaration);

			String url = NetworkUtils.getInstance(getActivity())
					.buildUrl(getActivity(),
							"/wap/user/getCommonQuestionHelp");
			WebViewActivity.start(getActivity(), title, url);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onDestroy() {
		
		cancelTask(paymentTask);
		
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 carries the coupon choice; an OK result with no data clears the coupon on
		// the selected payment.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if (data != null) {
				CouponInfo couponInfo = data.getParcelableExtra("couponInfo");
				selectedPayment.setCurrentCouponInfo(couponInfo);
			} else {
				selectedPayment.setCurrentCouponInfo(null);
			}
			// Redraws the list so the updated coupon shows.
			refreshAdapter();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Has three outcomes: a too-late booking dialog, a no-car dialog when the type is limited, or
	 * copying the payment into orderInfo and starting the save/create chain.
	 */
	final void onCarTypeSelected(CarTypePayment payment) {
		ServerClock serverClock = ServerClock.getInstance(getActivity());
		
		if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK &&
				orderInfo.getPlanStartTime() < DateUtils.plus45Minutes(serverClock.currentTime().getTime())) {
			RTDialogFragment dialog = RTDialogFragment.newInstance(
					R.string.tips_book_date_timeout, false);
			dialog.setConfirmButton(R.string.tips_know_tips, (DateConfirmListener)null);
			dialog.show(getFragmentManager(), "timeoutDialog");
			
		} else if (payment.getIsLimit() == 1) {
			RTDialogFragment dialog = RTDialogFragment.newInstance(
					R.string.tips_choose_car_empty, false);
			dialog.setConfirmButton(R.string.tips_know_tips,(DateConfirmListener)null);
			dialog.show(getFragmentManager(), "chooseCarEmpty");
		} else {
	
			new Bundle();
			
			orderInfo.setOrderSettleType(payment.getOrderSettleType());
			orderInfo.setPlanFee(payment.getPlanFee());
			
			CarType carTypeInfo = new CarType();
			carTypeInfo.setTypeId(payment.getCarTypeId());
			carTypeInfo.setAppPictureInf(payment.getAppCarPic() != null ? payment.getAppCarPic()
					: payment.getWebCarPic());
			carTypeInfo.setSubCarTypeName(payment.getSubCarTypeName());
			carTypeInfo.setTypeName(payment.getCarTypeName());
			orderInfo.setCarType(carTypeInfo);
			orderInfo.setPassengerNumber(0);
			orderInfo.setPlanTimeLength(payment.getPlanTimeLength());
			// Cast to int; a fractional mileage such as 12.8 becomes 12.
			orderInfo.setPlanMileage((int) payment.getPlanMileage());
			// Cleared here and then set again from the payment below, so the order ends up with
			// the payment's current coupon, or none.
			orderInfo.setCoupon(null);
			
			OrderPrice orderPrice = new OrderPrice();
			orderPrice.setStartTimeLength(payment.getStartTimeLength());
			orderPrice.setStartMileage(payment.getStartMileage());
			// Settle type 2 uses the planned fee as the start fee; any other type uses the
			// payment's start price.
			if (payment.getOrderSettleType() == 2) {
				orderPrice.setStartFee(payment.getPlanFee());
			} else {
				orderPrice.setStartFee(payment.getStartPrice());
			}
			orderInfo.setOrderPrice(orderPrice);
			
			orderInfo.setActivityPreferentialPrice(payment.getActivityPreferentialPrice());
			orderInfo.setCoupon(payment.getCurrentCouponInfo());
			orderInfo.setServiceTypeId(payment.getServiceTypeId());
			if (checkBookingTime()) {
				// The progress dialog gets a dedicated layout when the car type id passes
				// CarInfo.isHaohuaECar.
				if (CarInfo.isHaohuaECar(orderInfo.getCarType().getTypeId())) {
					progressHelper = new ProgressDialogHelper(getActivity(),
							R.string.tips_schedule_ing,
							R.layout.view_create_order_dialog);
				} else {
					progressHelper = new ProgressDialogHelper(getActivity(),
							R.string.tips_schedule_ing);
				}
				progressHelper.showProgress();
				addressIndex = 0;
				// Saving addresses comes first, so the order is created only after the address
				// branch is no longer taken.
				saveAddressOrCreateOrder();
			}
		}
	}
	
	final void showNoCarDialog() {
		// Hides the list and the loading view so only the empty view is left behind the dialog.
		loadingDelegate.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		
		RTDialogFragment dialog = RTDialogFragment.newInstance(
				R.string.journey_no_used_car, false);
		dialog.setConfirmButton(R.string.tips_back_to_change,new PopBackStackListener(this));
		dialog.show(getFragmentManager(), "showNoCarFragment");
	}
	
	final void showBeyondYardDialog() {
		RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.beyond_yard, false);
		dialog.setConfirmButton(R.string.tips_know_confirm,new SafePopBackStackListener(this));
		dialog.show(getFragmentManager(), "showBeyondYard");
	}
	
	// Saves the pending addresses one at a time, then creates the order.
	final void saveAddressOrCreateOrder() {
		// Address saving applies only when the order asks for it (isAddAddress 1) and has status
		// 0. Each call starts at most one task, so saving two addresses takes two calls with
		// addressIndex advanced in between.
		if (orderInfo.getIsAddAddress() == 1 
				&& orderInfo.getOrderStatus() == 0
				&& addressIndex < addressCount) {
			saveAddressTask = new SaveAddressTask(this, getActivity());
			saveAddressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, addresses[addressIndex]);
		} else {
			// The progress helper shown in onCarTypeSelected is handed to the create task.
			createOrderTask = new CreateOrderTask(getActivity(), progressHelper);
			createOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
		}

	}

	/**
	 * 预定用车时间检查
	 */
	private boolean checkBookingTime() {
		// Same time condition as the first check in onCarTypeSelected, but with a different
		// message; it needs serverClock, which is set in onActivityCreated.
		if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK
				&& (orderInfo.getPlanStartTime() < DateUtils
						.plus45Minutes(serverClock.currentTime().getTime()))) {
			showKnowDialog(R.string.tips_choose_car_too_long);
			return false;
		}

		return true;
	}
	
	private void refreshAdapter() {
		// The adapter is null until initData has run.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
}
