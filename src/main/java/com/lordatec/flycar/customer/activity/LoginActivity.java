/*
 * Login host that turns off upgrade listening and shows the app logo as a custom action bar view
 * in place of the title.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.Refreshable;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

/**
 * Login host. Its onLoggedIn opens HomeActivity2 and finishes, so login does not stay on
 * the back stack.
 */
public class LoginActivity extends AbsBaseActivity implements Refreshable {

    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldListenUpgrade() {
        return false;
    }

    @Override
    public void onLoggedIn() {
        Intent intent = new Intent(this, HomeActivity2.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);
        ImageView logoView = new ImageView(this);
        logoView.setImageResource(R.drawable.global_action_bar_logo);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 10 dp of left padding, converted to pixels for this display.
        int leftUnit = NetworkUtils.dp2px(this, 10);
        logoView.setPadding(leftUnit, 0, 0, 0);
        actionBar.setCustomView(logoView);
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the title and home
        // are hidden and only the logo view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

}
