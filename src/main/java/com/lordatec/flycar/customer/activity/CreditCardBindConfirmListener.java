/*
 * Confirming the dialog that holds this listener calls the bind activity's finishUnbound; nothing
 * else happens here.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class CreditCardBindConfirmListener implements ConfirmListener {

    final MyCreditCardBindActivity activity;

    CreditCardBindConfirmListener(MyCreditCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finishUnbound();
    }
}
