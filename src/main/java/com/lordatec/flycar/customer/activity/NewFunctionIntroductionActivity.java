/*
 * Hosts the guide fragment. When the launch_by_logo extra is true, a back press first opens login
 * or home.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.fragment.FirstGuideFragment;

public class NewFunctionIntroductionActivity extends Activity {
	private boolean launchByLogo;

	@Override
	public void onBackPressed() {
		if (launchByLogo) {
			// Which screen opens depends on whether AccountStore reports a logged-in user; super
			// then finishes this activity.
			if (!AccountStore.getInstance(this).isLoggedIn()) {
				LoginActivity.startLogin(this);
			} else {
				HomeActivity2.startHome(this);
			}
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_function);
		launchByLogo = getIntent().getBooleanExtra("launch_by_logo", false);
		// On recreation the fragment manager restores the guide itself, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			FirstGuideFragment guideFragment = FirstGuideFragment.newInstance(launchByLogo);
			getFragmentManager().beginTransaction().add(R.id.container, guideFragment).commit();
		}
	}
}
