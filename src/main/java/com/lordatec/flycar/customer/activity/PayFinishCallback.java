/*
 * On confirmation, opens the trip list on tab 0 with HomeActivity2 passed along, then closes the
 * pay activity.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class PayFinishCallback implements DateConfirmListener {

    final PayActivity2  activity;

    PayFinishCallback(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDateConfirm() {
        MyTripListActivity.startWithTab(activity, 0,HomeActivity2.class,null);
         activity.finish();
    }
}
