package com.lordatec.flycar.customer.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 协议点击事件监听器。
 *
 */
class AgreementClickableSpan extends ClickableSpan {
  final RegisterActivity registerActivity;

  AgreementClickableSpan(RegisterActivity registerActivity) {
    this.registerActivity = registerActivity;
  }

  /**
   * Clicking the service phone in the help text opens the call dialog; the clicked widget is ignored.
   */
  @Override
  public void onClick(View widget) {
    registerActivity.showCustomerPhoneDialog();
  }
}
