/*
 * Shows the screen for scheduling a journey for one business, started with the business info and
 * an optional earlier order as intent extras. On first creation it picks one of two schedule
 * fragments for the schedule_content container and hands it a bundle holding the business info and
 * the earlier order. When an earlier order is present, its business type decides the pre-book
 * flag, and the car-matching fragment is never chosen. The back key and the up button share one
 * rule: pop the fragment back stack while it holds more than one entry, otherwise open the home
 * screen.
 */
package com.lordatec.flycar.customer.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoFragment;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoWithCarFragment;
import com.lordatec.flycar.customer.common.util.FragmentUtils;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;

public class ScheduleJourneyActivity extends AbsBaseActivity implements View.OnClickListener {
	/**
	 * Passes a null earlier order, so only the business info decides which fragment is shown.
	 */
	public static void start(Context context, BusinessInfo businessInfo) {
		start(context, businessInfo, null);
	}

	public static void start(Context context, BusinessInfo businessInfo, OrderInfo preOrderInfo) {
		Intent intent = new Intent(context, ScheduleJourneyActivity.class);
		intent.putExtra("BUSINESS_INFO", businessInfo);
		intent.putExtra("PRE_ORDER_INFO", preOrderInfo);
		context.startActivity(intent);
	}

	private boolean loaded = false;

	private BusinessInfo businessInfo;

	/**
	 * Set only when the car-matching fragment is the one added; it stays null on every other path.
	 */
	private ScheduleInfoWithCarFragment carFragment;

	private void readBusinessInfo() {
		businessInfo = (BusinessInfo) getIntent().getParcelableExtra("BUSINESS_INFO");
	}

	private void unregisterExitReceiver() {

	}

	/**
	 * Picks the schedule fragment for the business and shows it.
	 */
	private void showScheduleFragment() {
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle data = new Bundle();
		// Clears any target POI on the business info before it goes into the bundle, so the
		// fragment starts with no destination.
		businessInfo.setTargetPoi(null);

		OrderInfo preOrderInfo = getIntent().getParcelableExtra("PRE_ORDER_INFO");
		data.putParcelable("BUSINESS_INFO", businessInfo);
		data.putParcelable("PRE_ORDER_INFO", preOrderInfo);
		if (preOrderInfo != null) {
			// An earlier order overrides the pre-book flag: a book-type order leads to the
			// pre-book branch, and any other type leads to the immediate branch.
			businessInfo.setPreBook(preOrderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK);
		}
		if (businessInfo.isPreBook()) {
			// 预约叫车
			data.putParcelable("BUSINESS_INFO", businessInfo);
			FragmentUtils.addFragment(this, R.id.schedule_content, ScheduleInfoFragment.class.getName(), data, true);
		} else {
			// Builds the business POI from its longitude, latitude, name and address so the
			// fragment receives the business location as a Poi; only the immediate branch does
			// this.
			Poi poiInfo = new Poi(businessInfo.getBusinessLongitude(), businessInfo.getBusinessLatitude());
			poiInfo.setTitle(businessInfo.getBusinessName());
			poiInfo.setAddress(businessInfo.getBusinessAddress());
			businessInfo.setBusinessPoi(poiInfo);
			data.putParcelable("BUSINESS_INFO", businessInfo);

			// The car-matching fragment needs both isMatchCar == 1 and no earlier order, so a
			// business with isMatchCar == 1 that arrives with an earlier order still gets
			// ScheduleInfoFragment.
			if (businessInfo.getIsMatchCar() == 1 && preOrderInfo == null){
				carFragment = (ScheduleInfoWithCarFragment) FragmentUtils.addFragment(this, R.id.schedule_content, ScheduleInfoWithCarFragment.class.getName(),
						data, true);

			} else {
				FragmentUtils.addFragment(this, R.id.schedule_content, ScheduleInfoFragment.class.getName(), data, true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getFragmentManager();
		// With two or more back-stack entries the default action pops one; with one or none it
		// opens the home screen instead.
		if (fm.getBackStackEntryCount() > 1) {
			super.onBackPressed();
		} else {
			HomeActivity2.startHome(this);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_journey);
		readBusinessInfo();
		// On recreation the fragment manager restores the fragments it held, so the fragment is
		// added only on a fresh start; the up button still has to be enabled on both paths.
		if (savedInstanceState == null) {
			showScheduleFragment();
		} else {
			this.getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		unregisterExitReceiver();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Sends the up button through onBackPressed so it follows the same back-stack or home
			// rule.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
