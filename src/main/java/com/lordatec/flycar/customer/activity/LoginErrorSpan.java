/*
 * Clickable text span for LoginErrorActivity; tapping it calls customer service through the
 * activity's callCustomerService method.
 */
package com.lordatec.flycar.customer.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class LoginErrorSpan extends ClickableSpan {
    final LoginErrorActivity activity;

    LoginErrorSpan(LoginErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.callCustomerService();
    }
}
