/*
 * On confirm, marks location as enabled and asks the map for the user's location, unless a request
 * has already been made and locationRequested is still true.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class WithinCallPermissionListener implements ConfirmListener {
  final WithinCallActivity withinCallActivity;

  WithinCallPermissionListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onConfirm() {
    withinCallActivity.gpsEnabled = true;
    if (withinCallActivity.gpsEnabled
        && (!withinCallActivity.locationRequested)) {
      // 地图
      withinCallActivity.mapFragment.requestLocation();
      withinCallActivity.locationRequested = true;
    }
  }
}
