/*
 * Confirming the date dialog pops the activity's fragment back stack, leaving the fragment
 * currently on top without any other work.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CreditCardBindCancelListener implements DateConfirmListener {

    final MyCreditCardBindActivity activity;

    CreditCardBindCancelListener(MyCreditCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateConfirm() {
        activity.getFragmentManager().popBackStack();
    }
}
