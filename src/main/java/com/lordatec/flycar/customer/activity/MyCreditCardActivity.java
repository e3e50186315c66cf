/*
 * Shows the credit card screen. The container holds either the bound or the unbound fragment,
 * chosen from the stored member info. The choice is made in onResume, not onCreate, so it is made
 * again each time the screen returns to the foreground. The fragment is replaced even when the
 * state has not changed.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardBoundFragment;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardUnboundFragment;
import com.lordatec.flycar.customer.model.MemberInfo;

public class MyCreditCardActivity extends AbsBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCreditCardActivity.class);
        context.startActivity(intent);
    }

    ///////////////////////////////
    // ---Activity LifeCycle
    ///////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit_card);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemberInfo memberInfo = AccountStore.getInstance(this).getMemberInfo();
        Fragment fragment;
        // Missing member info or an empty credit account both select the unbound fragment.
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getCreditAccount())) {
            fragment = MyCreditCardBoundFragment.newInstance();
        } else {
            fragment = MyCreditCardUnboundFragment.newInstance();
        }
        // replace removes whatever fragment is in the container, so repeated resumes never stack
        // fragments. commit schedules the change and does not apply it at once.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
