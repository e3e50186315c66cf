/*
 * When the car type selection changes, records the chosen radio view on the call screen and shows
 * that car type's payment marker on the map.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.GroupSelectionListener;
import com.lordatec.flycar.customer.view.widget.WithinCallRadioGroup;
import com.lordatec.flycar.customer.view.widget.WithinCallRadioView;

/**
 * 车型选择改变监听器。
 *
 */
class WithinCallRadioListener implements GroupSelectionListener {
  final WithinCallActivity withinCallActivity;

  WithinCallRadioListener(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public void onSelectionChanged(WithinCallRadioGroup group, WithinCallRadioView radio) {
    // Stored first so that the screen's current selection matches the marker being shown.
    withinCallActivity.carTypeView = radio;
    withinCallActivity.mapFragment.showPaymentMarker(radio.getCarType());
  }
}
