/*
 * On confirming the failure dialog, shows a booking-failed toast, opens the trip list on tab 0
 * with HomeActivity2 passed along, and closes the pay activity.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class PayFailedDialogCallback implements ConfirmListener {
    final PayActivity2 activity;

    PayFailedDialogCallback(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToastUtils.showToast(activity, "预订失败");
        MyTripListActivity.startWithTab(activity, 0, HomeActivity2.class, null);
        activity.finish();
    }
}
