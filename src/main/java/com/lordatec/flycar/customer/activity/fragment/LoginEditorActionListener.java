/*
 * Keyboard action handler that starts a login attempt on the owning login fragment when the soft
 * keyboard reports the Done action.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入完成时触发登录
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final AbsLoginFragment loginFragment;

    LoginEditorActionListener(AbsLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginFragment.attemptLogin();
        }

        // Returns true for every action id, so the event counts as handled even when no login was
        // started.
        return true;
    }
}
