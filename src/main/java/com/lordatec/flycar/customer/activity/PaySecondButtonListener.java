/*
 * Click handler for the pay activity's second button; each click submits a WeChat payment through
 * the activity.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class PaySecondButtonListener implements View.OnClickListener {
    final PayActivity2 activity;

    PaySecondButtonListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitWeChatPay();
    }
}
