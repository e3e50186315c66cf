/*
 * Lists the user's trips in two tabs, each a MyTripListFragment told which list to show through a
 * "tripType" argument: 2 for the first tab and 1 for the second. The activity can also hold one
 * pending order to dispatch. Grab-order push results whose id matches that order go to
 * OrderController; all others fall through to the base activity. While the order is held, back and
 * up presses do nothing; otherwise leaving may first open the activity named by backClass.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyTripListFragment;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.order.OrderController;
import com.lordatec.flycar.customer.view.widget.FragmentTabHost;

public class MyTripListActivity extends AbsBaseActivity {
	private LordatecLogger logger =  new LordatecLogger("push");
	private FragmentTabHost tabHost;
	/**
	 * Defaults to 1, the second tab, when the launching intent omits it, as startWithBackClass
	 * does.
	 */
	private int tabIndex = 1;
	private OrderInfo dispatchOrder;
	/**
	 * Stored as a Serializable extra, since Class implements Serializable. When it is null, back
	 * just finishes.
	 */
	private Class<?> backClass;
	
	public static void startWithTab(Context context, int tabIndex, Class<? extends Activity> backClass, OrderInfo dispatchOrder) {
		Intent intent =  new Intent(context, MyTripListActivity.class);
		intent.putExtra("tabIndex", tabIndex);
		if (dispatchOrder != null)
			intent.putExtra("dispatchOrder", dispatchOrder);
		if (backClass != null)
			intent.putExtra("backClass", backClass);
		context.startActivity(intent);
	}
	
	public static void startWithBackClass(Context context, Class<? extends Activity> backClass) {
		Intent intent =  new Intent(context, MyTripListActivity.class);
		if (backClass != null)
			intent.putExtra("backClass", backClass);
		context.startActivity(intent);
	}

	/**
	 * Calls initOrderHelper only while orderHelper is null, so later calls reuse the same helper.
	 */
	private OrderController getOrderHelper() {
		if (orderHelper == null)
			initOrderHelper();
		return orderHelper;
	}
	
	@Override
	protected void handleGrabOrderSuccess(OrderInfo orderInfo) {
		logger.logInfo("RTPush", "handleGrabOrderSuccess:" + orderInfo);
		// Only a result for the held order is handled here; with no held order, or a different id,
		// the base class handles it. orderInfo is dereferenced whenever an order is held.
		if (dispatchOrder != null && dispatchOrder.getOrderId() == orderInfo.getOrderId()) {
			logger.logInfo("RTPush", "自己处理抢单成功通知");
			getOrderHelper().onDispatchSuccess(orderInfo);
		} else {
			logger.logInfo("RTPush", "父类处理抢单成功通知");
			super.handleGrabOrderSuccess(orderInfo);
		}
	}
	
	@Override
	protected void handleGrabOrderFailure(OrderInfo orderInfo) {
		logger.logInfo("RTPush", "handleGrabOrderFailure:" + orderInfo);
		if (dispatchOrder != null && dispatchOrder.getOrderId() == orderInfo.getOrderId()) {
			logger.logInfo("RTPush", "自己处理抢单失败通知");
			getOrderHelper().onDispatchFailed(orderInfo);
		} else {
			logger.logInfo("RTPush", "父类处理抢单失败通知");
			super.handleGrabOrderFailure(orderInfo);
		}
	}

	/**
	 * Dispatching does not release the held order. clearDispatchOrder is the only method here that
	 * does, and it also re-enables back.
	 */
	public void dispatchPendingOrder() {
		if (dispatchOrder != null)
			getOrderHelper().dispatchOrder(dispatchOrder);
	}

	public void clearDispatchOrder() {
		dispatchOrder = null;
	}

	@Override
	public void onBackPressed() {
		// While an order is held, the press is swallowed entirely: super is not called and the
		// activity stays open.
		if (dispatchOrder == null) {
			// Starting backClass before finish makes it the next screen shown.
			if (backClass != null)
				startActivity(new Intent(this, backClass));
			
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trip);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Must run before addTab, since it binds the host to the fragment manager and the
		// tabcontent container.
		tabHost.setup(this, getFragmentManager(), android.R.id.tabcontent);

		TextView tabItemView = (TextView) View.inflate(this, R.layout.view_global_tab_indicator, null);
		tabItemView.setBackgroundResource(R.drawable.global_tab_item_selector_left);
		tabItemView.setText(R.string.my_trip_list_tab1_title);
		Bundle args = new Bundle();
		args.putInt("tripType", 2);
		tabHost.addTab(tabHost.newTabSpec("trip0").setIndicator(tabItemView), MyTripListFragment.class, args);

		tabItemView = (TextView) View.inflate(this, R.layout.view_global_tab_indicator, null);
		tabItemView.setBackgroundResource(R.drawable.global_tab_item_selector_right);
		tabItemView.setText(R.string.my_trip_list_tab2_title);
		args = new Bundle();
		args.putInt("tripType", 1);
		tabHost.addTab(tabHost.newTabSpec("trip1").setIndicator(tabItemView), MyTripListFragment.class, args);

		// Index 0 selects the tripType 2 list and 1 selects the tripType 1 list; both tabs already
		// exist at this point.
		tabIndex = getIntent().getIntExtra("tabIndex", 1);
		dispatchOrder = getIntent().getParcelableExtra("dispatchOrder");
		tabHost.setCurrentTab(tabIndex);
		// Attached after the initial tab is chosen, so that first selection is never reported to
		// the listener.
		tabHost.setOnTabChangedListener(new TripListTabChangeListener(this));
		backClass = (Class<?>) getIntent().getSerializableExtra("backClass");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mytrip, menu);

		MenuItem menuItem = menu.findItem(R.id.action_history_trip);
		View customView = View.inflate(this, R.layout.view_global_action_view, null);
		TextView menuItemView = (TextView) customView.findViewById(R.id.menuItemView);
		menuItemView.setText(R.string.my_trip_action_history_trip);
		// With a custom action view, taps go to TripListHistoryClickListener on the inner TextView
		// rather than to onOptionsItemSelected.
		menuItem.setActionView(customView);
		menuItemView.setOnClickListener(new TripListHistoryClickListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up goes through onBackPressed, so it obeys the same held-order block and backClass
			// redirect.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
