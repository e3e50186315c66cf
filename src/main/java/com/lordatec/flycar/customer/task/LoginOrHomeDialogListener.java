/*
 * Confirm callback for the one-button dialogs of ReCreateOrderTask, routing by the same result
 * code the dialog was opened with. Most listed codes lead back to the trip list, the home screen
 * or the login screen and finish the task's activity. Code 8 opens the pay screen instead.
 */
package com.lordatec.flycar.customer.task;

import android.content.Intent;

import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class LoginOrHomeDialogListener implements DateConfirmListener {
    final ReCreateOrderTask task;
    final int code;

    LoginOrHomeDialogListener(ReCreateOrderTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void onDateConfirm() {
        // Codes with no case, such as -1 from a failed request under account payment, take no
        // action here.
        switch (code) {
            // 重新返回我的行程
            case 0:
            case 3:
            case 4:
            case 5:
            case 11:
            case 12:
            case 13:
            case 19:
                MyTripListActivity.startWithTab(task.activity, 0, HomeActivity2.class, null);
                task.activity.finish();
                break;
            // 重新进入应用
            case 6:
            case 10:
                // Codes 6 and 10 are the ones whose button reads login again.
                task.activity.sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
                // 重新登录
                LoginActivity.startLogin(task.activity);
                task.activity.finish();
                break;
            // 跳转到支付界面
            case 8:
                task.startPayActivity(true);
                break;
            // 进入主界面
            case 14:
                HomeActivity2.startHome(task.activity);
                task.activity.finish();
                break;
        }
    }
}
