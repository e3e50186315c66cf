/*
 * Applies a month picker change to RTDatePicker's calendar. If the result leaves the allowed range
 * it restores the old month, then calls syncPickersWithCalendar.
 */
package com.lordatec.flycar.customer.view.widget;

import android.widget.NumberPicker;

import java.util.Calendar;

class MonthPickerListener implements NumberPicker.OnValueChangeListener {

    final RTDatePicker picker;

    MonthPickerListener(RTDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal goes straight into Calendar.MONTH, where 0 is January.
        this.picker.calendar.set(Calendar.MONTH, newVal);
        if (!this.picker.isDateInRange()) {
            this.picker.calendar.set(Calendar.MONTH, oldVal);
        }
        // Runs even after a revert, so the month picker snaps back to oldVal.
        this.picker.syncPickersWithCalendar();
    }
}
