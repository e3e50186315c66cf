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
   * Clicking the agreement text calls releaseOrderHelper; the clicked widget is ignored.
   */
  @Override
  public void onClick(View widget) {
    registerActivity.releaseOrderHelper();
  }
}
