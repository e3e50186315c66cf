/*
 * On confirming the finish dialog, goes to the home screen or to the trip list's tab 0, as set by
 * the flag at construction. In both cases it then closes the pay activity.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class PayFinishDialogCallback implements DateConfirmListener {
    final PayActivity2 activity;
    final boolean returnToHome;

    PayFinishDialogCallback(PayActivity2 activity, boolean returnToHome) {
        this.activity = activity;
        this.returnToHome = returnToHome;
    }

    @Override
    public void onDateConfirm() {
        if ( returnToHome ) {
            HomeActivity2.startHome(activity);
        } else {
            MyTripListActivity.startWithTab(activity, 0, HomeActivity2.class, null);
        }
        activity.finish();
    }
}
