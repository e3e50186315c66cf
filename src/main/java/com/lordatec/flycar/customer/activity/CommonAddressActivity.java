package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.CommonAddressListFragment;

/**
 * The member's common addresses, editable, with a button that adds one.
 */
public class CommonAddressActivity extends AbsBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_address);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.addAddressButton).setOnClickListener(new CommonAddressAddClickListener(this));
        if (getFragmentManager().findFragmentByTag("CommonAddressListFragment") == null) {
            Bundle args = new Bundle();
            // 1: rows show the edit icon; the current position is not listed here.
            args.putInt("CHOOSE_TYPE", 1);
            args.putBoolean("show_curren_address", false);
            Fragment fragment = Fragment.instantiate(this, CommonAddressListFragment.class.getName(), args);
            getFragmentManager().beginTransaction()
                    .add(R.id.addressContainer, fragment, "CommonAddressListFragment").commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address added from here reloads the list like one edited from the list.
        Fragment fragment = getFragmentManager().findFragmentByTag("CommonAddressListFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
