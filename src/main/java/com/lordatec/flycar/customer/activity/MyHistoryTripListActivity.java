/*
 * Hosts MyTripListFragment with tripType 3. The fragment is added only on first creation, because
 * a recreated activity gets it back from the FragmentManager; Up simply finishes.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyTripListFragment;

public class MyHistoryTripListActivity extends AbsBaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, MyHistoryTripListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_histroy_trip);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null) {
			MyTripListFragment fragment = new MyTripListFragment();
			Bundle args = new Bundle();
			args.putInt("tripType", 3);
			fragment.setArguments(args);
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
