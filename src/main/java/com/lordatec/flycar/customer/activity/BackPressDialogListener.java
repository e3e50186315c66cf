/*
 * Confirm callback that, once the user confirms the dialog, runs the call screen's own back
 * handling through onBackPressed.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

/**
 * 选择返回后的事件监听器。
 *
 */
class BackPressDialogListener implements ConfirmListener {

  final WithinCallActivity withinCallActivity;

  BackPressDialogListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onConfirm() {
    this.withinCallActivity.onBackPressed();
  }

}
