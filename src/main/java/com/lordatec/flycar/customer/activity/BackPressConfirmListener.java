/*
 * Confirm callback for a dialog that sends the call screen back, as if the back key were pressed,
 * once the user confirms.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class BackPressConfirmListener implements DateConfirmListener {
  final WithinCallActivity withinCallActivity;

  BackPressConfirmListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onDateConfirm() {
    withinCallActivity.onBackPressed();
  }
}
