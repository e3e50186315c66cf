/*
 * Hosts one of two fragments in R.id.container, chosen by the "source" extra: the trip detail
 * fragment, or the pay fragment when the category is 2. The activity can be started with a full
 * OrderInfo for a result, or with only an order id. cancelOrder and setOrderChanged raise a flag,
 * and back navigation then returns RESULT_OK so the caller can tell the order changed.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyTripDetailFragment;
import com.lordatec.flycar.customer.activity.fragment.SchedulePayFragment;
import com.lordatec.flycar.customer.model.OrderInfo;

public class MyTripDetailActivity extends AbsBaseActivity {

	private boolean orderChanged;

	/**
	 * Sends the whole order as a parcel and starts the activity for a result, so the fragment
	 * receives the changed flag.
	 */
	public static void start(Fragment fragment, OrderInfo ordering, int tripCategory, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), MyTripDetailActivity.class);
		intent.putExtra("orderInfo", ordering);
		intent.putExtra("source", tripCategory);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Sends only the order id, and no result is requested.
	 */
	public static void start(Context context, long orderId, int tripCategory) {
		Intent intent = new Intent(context, MyTripDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("source", tripCategory);
		context.startActivity(intent);
	}

	public MyTripDetailActivity() {
		orderChanged = false;
	}

	public void setOrderChanged(boolean orderChanged) {
		this.orderChanged = orderChanged;
	}

	/**
	 * Marks the order as cancelled by the passenger, flags the change, and swaps in a detail
	 * fragment built from the order id with category 3.
	 */
	public void cancelOrder(OrderInfo info) {
		//取消订单
		info.setOrderStatus(OrderInfo.ORDER_STATUS_PASSENGER_CANCEL);
		orderChanged = true;
		getFragmentManager().beginTransaction()
		.replace(R.id.container, MyTripDetailFragment.newInstance(info.getOrderId(), null, 3))
		.commit();
	}

	@Override
	public void onBackPressed() {
		// Without a change, no result is set here, so the caller receives the default result.
		if (orderChanged) {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button goes through onBackPressed, so the RESULT_OK logic also applies to it.
			onBackPressed();
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trip_detail);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Fragments are added only on first creation. On recreation the fragment manager restores
		// the existing ones.
		if (savedInstanceState == null) {
			int tripCategory = getIntent().getIntExtra("source", 0);
			// A missing "source" extra reads as 0, and nothing is added to the container.
			if(tripCategory > 0){
				long orderId = getIntent().getLongExtra("orderId", 0);
				OrderInfo orderInfo = null;
				// The parceled order is read only when no positive order id was given. For
				// example, a start with order id 42 passes 42 and a null OrderInfo.
				if (orderId <= 0) {
					orderInfo = getIntent().getParcelableExtra("orderInfo");
				}
				if (tripCategory != 2) {
					//行程详情页面
					getFragmentManager().beginTransaction()
					.add(R.id.container, MyTripDetailFragment.newInstance(orderId, orderInfo, tripCategory))
					.commit();
				} else {
					//付款页面
					getFragmentManager().beginTransaction()
					.add(R.id.container, SchedulePayFragment.newInstance(orderInfo))
					.commit();
				}
			}
		}
	}
}
