/*
 * Lists the account settings entries (profile, contacts, common addresses, password change and
 * logout), with the activity itself as the single click listener for all five rows. onClick
 * dispatches on the view id. Four ids open their own activities through static start methods. The
 * logout row only opens a confirmation dialog whose confirm callback is LogoutConfirmListener, so
 * no logout happens without that confirmation.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class PersonalInfoActivity extends AbsBaseActivity implements View.OnClickListener {

    private View profileView;
    private View linkmanView;
    private View addressView;
    private View updatePwdView;
    private View logoutView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        profileView = findViewById(R.id.profileView);
        linkmanView = findViewById(R.id.linkmanView);
        addressView = findViewById(R.id.addressView);
        updatePwdView = findViewById(R.id.updatePwdView);
        logoutView = findViewById(R.id.logoutView);

        profileView.setOnClickListener(this);
        linkmanView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        updatePwdView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }
    /**
     * Starts from any Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }
    /**
     * Ids not listed fall through and do nothing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profileView:
                UserInfoActivity.start(this);
                break;
            case R.id.linkmanView:
                ContactListActivity.start(this);
                break;
            case R.id.addressView:
                CommonAddressActivity.start(this);
                break;
            case R.id.updatePwdView:
                ModifyPasswordActivity.start(this);
                break;
            case R.id.logoutView:
                showLogoutDialog();
                break;
        }
    }

    /**
     * The dialog is shown first and the confirm callback is attached afterwards;
     * LogoutConfirmListener receives this activity.
     */
    private void showLogoutDialog() {
        RTDialogFragment logoutDialogFragment = RTDialogFragment.newInstance(
                R.string.personal_info_logout_dialog_message, R.drawable.dialog_icon_quit);
        logoutDialogFragment.show(getFragmentManager(), "logoutDialogFragment");
        logoutDialogFragment.setConfirmCallback(new LogoutConfirmListener(PersonalInfoActivity.this));
    }
}
