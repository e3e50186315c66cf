/*
 * Keeps the car-location map's traffic layer in step with a compound button: each check change
 * passes the new state straight to the activity's map.
 */
package com.lordatec.flycar.customer.activity;

import android.widget.CompoundButton;

class CarLocationTrafficListener implements CompoundButton.OnCheckedChangeListener {
    final CarLocationActivity activity;

    CarLocationTrafficListener(CarLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.map.setTrafficEnabled(isChecked);
    }
}
