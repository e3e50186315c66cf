/*
 * Clears the login fragment's password field when a broadcast arrives and the account manager
 * reports no logged-in user.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final AbsLoginFragment loginFragment;

    LoginStateReceiver(AbsLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts on any intent this receiver gets; the intent's contents are not read.
        if (!loginFragment.accountManager.isLoggedIn()) {
            loginFragment.passwordEdit.setText(null);
        }
    }
}
