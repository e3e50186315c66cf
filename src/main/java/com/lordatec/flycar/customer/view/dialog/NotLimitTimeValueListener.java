/*
 * Ties the minute lower bound to the hour on day 0: at minHour minutes start at minMinute, at any
 * other hour at 0. On later days it does nothing, since the day listener has already cleared the
 * bounds.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.widget.NumberPicker;

class NotLimitTimeValueListener implements NumberPicker.OnValueChangeListener {

    final ChooseJourneyTimeNotLimitDialog dialog;

    NotLimitTimeValueListener(ChooseJourneyTimeNotLimitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (dialog.dayPicker.getValue() == 0) {
            // 第一天

            if (newVal == dialog.minHour) {
                // Example: with minHour 9 and minMinute 30, moving from 10 to 9 sets the minimum
                // to 30, and moving from 9 to 10 resets it to 0.
                dialog.minutePicker.setMinValue(dialog.minMinute);
                dialog.minutePicker.setWrapSelectorWheel(false);
                dialog.minutePicker.postInvalidate();
            }

            if (oldVal == dialog.minHour) {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setWrapSelectorWheel(true);
                dialog.minutePicker.postInvalidate();
            }
        }
    }
}
