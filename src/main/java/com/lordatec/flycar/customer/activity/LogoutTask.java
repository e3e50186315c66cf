/*
 * Logs the user out of the local account store in the background. It then broadcasts an exit
 * intent, shows a toast, opens the login screen and closes the personal info screen.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Intent;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * 注销用户的异步任务。
 *
 */
class LogoutTask extends ContextNetTask<Void, Void> {
  final PersonalInfoActivity personalInfoActivity;

  protected LogoutTask(PersonalInfoActivity personalInfoActivity, TaskProgressCallback owner) {
    super(owner);
    this.personalInfoActivity = personalInfoActivity;
  }

  @Override
  protected NetworkResponse<Void> doInBackground(Void... params) {
    AccountStore store = AccountStore
        .getInstance(personalInfoActivity.getBaseContext());
    store.logout();
    // There is no server reply to carry, so the result is null.
    return null;
  }

  @Override
  public void onFailure(int code, Void response) {
    // 失败时同样按注销成功处理
    this.onSuccess(response);
  }

  @Override
  public void onSuccess(Void response) {
    // The broadcast is sent before the login screen is started, on both the failure path and the
    // success path.
    personalInfoActivity.sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
    ToastUtils.showToast(
        personalInfoActivity.getBaseContext(), "注销成功!");
    // 跳转到登录界面
    LoginActivity.startLogin(personalInfoActivity);
    personalInfoActivity.finish();
  }
}
