/*
 * Sends edited member details to the server in the background. On success it shows a toast, copies
 * the same fields into the locally stored member info and closes the edit screen; on failure it
 * shows an error toast. The request parameter is kept from doInBackground so that onSuccess can
 * reuse it.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.ModifyMemberInfoParam;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * 异步修改用户信息任务。
 */
class ModifyMemberInfoTask extends
    ContextNetTask<ModifyMemberInfoParam, Void> {
  final UserInfoActivity userInfoActivity;
  /**
   * Set in doInBackground and read in onSuccess.
   */
  private ModifyMemberInfoParam param;

  protected ModifyMemberInfoTask(UserInfoActivity userInfoActivity,
      TaskProgressCallback owner) {
    super(owner);
    this.userInfoActivity = userInfoActivity;
  }

  @Override
  protected NetworkResponse<Void> doInBackground(ModifyMemberInfoParam... params) {
    // Only the first parameter is used; running the task with no parameters throws
    // ArrayIndexOutOfBoundsException.
    this.param = params[0];
    CustomerApi customerApi = CustomerApi.getInstance(userInfoActivity.getBaseContext());
    return customerApi.modifyMemberInfo(this.param);
  }

  /**
   * 展示修改用户信息错误信息。
   */
  @Override
  public void onFailure(int code, Void response) {
    // Code -2 maps to the network error message; every other code keeps the generic modify error.
    int resourceId = R.string.modify_member_error;
    switch (code) {
      case -2:
        resourceId = R.string.net_error_net;
        break;
    }
    ToastUtils.showToast(userInfoActivity.getBaseContext(),
        resourceId);
  }

  /**
   * 修改用户信息成功。
   */
  @Override
  public void onSuccess(Void response) {
    ToastUtils.showToast(userInfoActivity.getBaseContext(), R.string.modify_member_success);
    AccountStore accountStore = AccountStore
        .getInstance(userInfoActivity.getBaseContext());
    MemberInfo memberInfo = accountStore.getMemberInfo();
    // With no stored member info, nothing is saved locally, but the screen still closes.
    if (memberInfo != null) {
      memberInfo.setName(param.getMemberName());
      memberInfo.setBirthday(param.getBirthday());
      memberInfo.setCityId(param.getCityId());
      memberInfo.setProvinceId(param.getProvinceId());
      memberInfo.setSex(param.getSex());
      accountStore.saveMemberInfo(memberInfo);
    }
    userInfoActivity.finish();
  }
}
