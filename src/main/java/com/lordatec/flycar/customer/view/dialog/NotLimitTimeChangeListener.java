/*
 * Adjusts the hour and minute pickers when the day picker changes, enforcing the dialog's minHour
 * and minMinute only on day 0. Maximum values are left unchanged here, and each branch ends by
 * calling refreshPickers.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.widget.NumberPicker;

class NotLimitTimeChangeListener implements NumberPicker.OnValueChangeListener {

    final ChooseJourneyTimeNotLimitDialog dialog;

    NotLimitTimeChangeListener(ChooseJourneyTimeNotLimitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        if (newVal == 0) {
            // 第一天

            dialog.hourPicker.setMinValue(dialog.minHour);
            // Minutes are bounded only at minHour, as the hour listener bounds them.
            dialog.minutePicker.setMinValue(dialog.hourPicker.getValue() == dialog.minHour ? dialog.minMinute : 0);
            // With wrapping off, scrolling below minHour cannot roll round to the top of the hour
            // range.
            dialog.hourPicker.setWrapSelectorWheel(false);
            dialog.minutePicker.setWrapSelectorWheel(dialog.hourPicker.getValue() != dialog.minHour);
            dialog.refreshPickers();
        }

        if (oldVal == 0) {
            // 非第一天

            dialog.hourPicker.setMinValue(0);
            // Leaving day 0 drops both lower bounds to 0 and lets both wheels wrap again.
            dialog.minutePicker.setMinValue(0);
            dialog.hourPicker.setWrapSelectorWheel(true);
            dialog.minutePicker.setWrapSelectorWheel(true);
            dialog.refreshPickers();
        }

    }
}
