/*
 * Reacts to a change of the picker by loading cities for the newly shown name, with no city
 * preselected.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.widget.NumberPicker;

class AreaPickerChangeListener implements NumberPicker.OnValueChangeListener {

    final RTAreaDialog dialog;

    AreaPickerChangeListener(RTAreaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        String[] pickedDisplayedValues = picker.getDisplayedValues();
        // newVal is used directly as an array index, so the picker's minimum must be 0 and its
        // displayed values must be set.
        String pickedVal = pickedDisplayedValues[newVal];
        dialog.loadCities(pickedVal, null);
    }
}
