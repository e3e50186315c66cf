/*
 * Switches the password field between masked and plain text as the box is toggled, then redraws
 * the field and puts the cursor at the end of the text.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码框的显示或隐藏事件监听器。
 */
class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
  final RegisterActivity registerActivity;

  PasswordToggleListener(RegisterActivity registerActivity) {
    this.registerActivity = registerActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked means masked here, so an unchecked box shows the password.
    if (isChecked) {
      registerActivity.passwordEditText.setTransformationMethod(PasswordTransformationMethod
          .getInstance());
    } else {
      registerActivity.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod
          .getInstance());
    }
    registerActivity.passwordEditText.postInvalidate();
    // move the cursor to the end
    CharSequence text = registerActivity.passwordEditText.getText();
    if (text instanceof Spannable) {
      Spannable spanText = (Spannable) text;
      // Places the cursor after the last character; text that is not Spannable is left as it is.
      Selection.setSelection(spanText, text.length());
    }
  }
}
