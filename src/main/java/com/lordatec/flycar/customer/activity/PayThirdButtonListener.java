/*
 * Click handler for the pay activity's third button; each click runs the activity's credit card
 * payment handler.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class PayThirdButtonListener implements View.OnClickListener {
    final PayActivity2 activity;

    PayThirdButtonListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCreditCardPay();
    }
}
