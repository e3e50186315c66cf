/*
 * Makes a tapped span of text in FindPasswordActivity call customer service through the activity's
 * callCustomerService.
 */
package com.lordatec.flycar.customer.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class FindPasswordSpan extends ClickableSpan {
    final FindPasswordActivity activity;

    FindPasswordSpan(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.callCustomerService();
    }
}
