/*
 * Click handler for the pay activity's first button; each click submits an Alipay payment through
 * the activity.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class PayFirstButtonListener implements View.OnClickListener {
    final PayActivity2 activity;

    PayFirstButtonListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAlipayPay();
    }
}
