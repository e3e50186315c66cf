/*
 * On confirm, starts the logout task with a progress dialog labeled for logging out.
 */
package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * 注销确认时的监听器。
 *
 */
class LogoutConfirmListener implements DateConfirmListener {
  final PersonalInfoActivity personalInfoActivity;

  LogoutConfirmListener(PersonalInfoActivity personalInfoActivity) {
    this.personalInfoActivity = personalInfoActivity;
  }

  @Override
  public void onDateConfirm() {
    ProgressDialogHelper dialogHelper = new ProgressDialogHelper(personalInfoActivity, "注销中...");
    LogoutTask task = new LogoutTask(personalInfoActivity, dialogHelper);
    // On the serial executor, this task waits behind any AsyncTask already queued there.
    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }
}
