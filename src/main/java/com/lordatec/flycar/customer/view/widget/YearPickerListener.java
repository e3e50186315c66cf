/*
 * Applies a year picker change to RTDatePicker's calendar. If the date falls outside the allowed
 * range it restores the old year, then calls syncPickersWithCalendar.
 */
package com.lordatec.flycar.customer.view.widget;

import android.widget.NumberPicker;

import java.util.Calendar;

class YearPickerListener implements NumberPicker.OnValueChangeListener {

    final RTDatePicker picker;

    YearPickerListener(RTDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.picker.calendar.set(Calendar.YEAR, newVal);
        if (!this.picker.isDateInRange()) {
            this.picker.calendar.set(Calendar.YEAR, oldVal);
        }
        // Runs even after a revert, so the year picker moves back to oldVal.
        this.picker.syncPickersWithCalendar();
    }
}
