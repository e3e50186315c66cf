/*
 * Handles the enter button of the guide screen. A user who is not logged in is sent to login; a
 * logged-in user who came in through the logo launch is sent to the home screen. In every case the
 * guide activity then finishes.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.LoginActivity;

class GuideEnterClickListener implements View.OnClickListener {

    final FirstGuideFragment fragment;
    
    GuideEnterClickListener(FirstGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountStore accountStore = AccountStore.getInstance(fragment.getActivity());
        if (!accountStore.isLoggedIn()) {// 没有登录
            LoginActivity.startLogin(fragment.getActivity());
        } else if (fragment.launchByLogo) {
            HomeActivity2.startHome(fragment.getActivity());
        }
        fragment.getActivity().finish();
    }
}
