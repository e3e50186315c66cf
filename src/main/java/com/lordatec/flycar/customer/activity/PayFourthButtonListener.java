/*
 * Click handler for the pay activity's fourth button; each click opens the activity's cancel
 * dialog.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class PayFourthButtonListener implements View.OnClickListener {
    final PayActivity2 activity;

    PayFourthButtonListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
