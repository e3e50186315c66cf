/*
 * Registers a new account in the background from four string parameters. On success it shows a
 * toast and closes the register screen; on failure it maps the failure code to a specific error
 * message.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.RegisterResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * 注册用户的异步任务。
 *
 */
class RegisterTask extends ContextNetTask<String, RegisterResult> {
  final RegisterActivity registerActivity;

  protected RegisterTask(RegisterActivity registerActivity, TaskProgressCallback owner) {
    super(owner);
    this.registerActivity = registerActivity;
  }

  @Override
  protected NetworkResponse<RegisterResult> doInBackground(String... params) {
    // Parameters are positional: phone, password, verification code, then inviter phone. Fewer
    // than four throws ArrayIndexOutOfBoundsException.
    String phoneNumber = params[0];
    String password = params[1];
    String vCode = params[2];
    String invitePhoneNumber = params[3];
    CustomerApi customerApi = CustomerApi.getInstance(registerActivity.getBaseContext());
    return customerApi
        .register(phoneNumber, password, vCode, invitePhoneNumber);
  }

  /**
   * 展示注册错误信息。
   */
  @Override
  public void onFailure(int code, RegisterResult response) {
    // Example: code 114 shows the verification error and -2 the network error; any code not listed
    // keeps the generic register error.
    int resourceId = R.string.register_error;
    switch (code) {
      case -2:
        resourceId = R.string.net_error_net;
        break;
      case 122:
        resourceId = R.string.register_invite_code_error;
        break;
      case 114:
        resourceId = R.string.register_verify_error;
        break;
      case 130:
        resourceId = R.string.register_phone_error;
        break;
    }
    // The toast uses the activity itself as its context, while the other tasks here pass the base
    // context.
    ToastUtils.showToast(registerActivity, resourceId);
  }

  /**
   * 注册成功。
   */
  @Override
  public void onSuccess(RegisterResult response) {
    ToastUtils.showToast(registerActivity, R.string.register_success);
    registerActivity.finish();
  }
}
