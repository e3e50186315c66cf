package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * 选择返回后的事件监听器。
 *
 */
class BackPressDialogListener implements DateConfirmListener {

  final WithinCallActivity withinCallActivity;

  BackPressDialogListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onDateConfirm() {
    this.withinCallActivity.onBackPressed();
  }

}
