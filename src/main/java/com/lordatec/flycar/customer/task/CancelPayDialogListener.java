/*
 * Cancel-button listener for the two-button payment dialog of ReCreateOrderTask, and it gets the
 * same result code as the confirm listener. Codes 4 and 13 both open the trip list on tab 0, and
 * every code then finishes the task's activity.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class CancelPayDialogListener implements ConfirmListener {
    final ReCreateOrderTask task;
    final int code;

    CancelPayDialogListener(ReCreateOrderTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void onConfirm() {
        if (code == 4) {
            // 返回行程列表
            MyTripListActivity.startWithTab(task.activity, 0, HomeActivity2.class, null);
        } else if (code == 13) {
            // 返回行程列表
            MyTripListActivity.startWithTab(task.activity, 0, HomeActivity2.class, null);
        }
        task.activity.finish();
    }
}
