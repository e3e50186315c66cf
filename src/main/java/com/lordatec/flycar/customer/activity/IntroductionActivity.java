/*
 * Hosts the guide in a single FirstGuideFragment and records, from the launch_by_logo extra,
 * whether it was opened from the logo. In that case, pressing back first opens login or home
 * depending on the stored login state; otherwise back behaves normally.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.fragment.FirstGuideFragment;

public class IntroductionActivity extends Activity {

    private boolean launchByLogo;

    public static void startIntroduction(Activity activity) {
        Intent intent = new Intent(activity, IntroductionActivity.class);
        activity.startActivity(intent);
    }

    public static void startByLogo(Activity activity) {
        Intent intent = new Intent(activity, IntroductionActivity.class);
        intent.putExtra("launch_by_logo", true);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The next screen is started before super.onBackPressed finishes this activity.
        if (launchByLogo) {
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

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FirstGuideFragment fragment = FirstGuideFragment.newInstance(launchByLogo);

            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, fragment).commit();
        }

    }

}
