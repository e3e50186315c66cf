/*
 * On confirm, marks location as enabled on the call screen and opens the system location settings.
 * If nothing handles that action, it falls back to the general settings screen.
 */
package com.lordatec.flycar.customer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * 位置服务选择框监听器。
 */
class LocationSettingsDialogListener implements DateConfirmListener {
  final WithinCallActivity withinCallActivity;

  LocationSettingsDialogListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onDateConfirm() {
    // Set before the settings screen opens, whether or not the user then turns location on.
    withinCallActivity.gpsEnabled = true;
    // 打开系统的地理位置服务设置
    Intent gpsServiceIntent = new Intent();
    gpsServiceIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    gpsServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      withinCallActivity.startActivity(gpsServiceIntent);
    } catch (ActivityNotFoundException activityNotFound) {
      // The same intent is reused with only its action changed; a failure here is swallowed, so
      // the confirm never throws.
      gpsServiceIntent.setAction(Settings.ACTION_SETTINGS);
      try {
        withinCallActivity.startActivity(gpsServiceIntent);
      } catch (Exception ex) {
        // do nothing
      }
    }
  }
}
