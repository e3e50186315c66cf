/*
 * Shows the invite code field while the box is checked; unchecking hides the field and empties it.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 当不用邀请码时清除已经填写的手机号码内容。
 *
 */
class ClearTextOnUncheckListener implements CompoundButton.OnCheckedChangeListener {
  final RegisterActivity registerActivity;

  ClearTextOnUncheckListener(RegisterActivity registerActivity) {
    this.registerActivity = registerActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      // 显示邀请码系列
      registerActivity.inviteCodeEditText.setVisibility(View.VISIBLE);
    } else {
      registerActivity.inviteCodeEditText.setVisibility(View.GONE);
      // Emptying the field keeps a hidden field from still holding a code the user has opted out
      // of.
      registerActivity.inviteCodeEditText.setText(null);
    }
  }
}
