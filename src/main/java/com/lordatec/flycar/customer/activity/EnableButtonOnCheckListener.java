/*
 * Ties the register button's enabled state directly to the checkbox, so the button can be pressed
 * only while the box is ticked.
 */
package com.lordatec.flycar.customer.activity;

import android.widget.CompoundButton;

/**
 * 注册界面选择框勾选改变事件监听器，已经勾选时注册按钮可点击，否则不可点击。
 */
class EnableButtonOnCheckListener implements CompoundButton.OnCheckedChangeListener {
  final RegisterActivity registerActivity;

  EnableButtonOnCheckListener(RegisterActivity registerActivity) {
    this.registerActivity = registerActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    registerActivity.registerButton.setEnabled(isChecked);
  }
}
