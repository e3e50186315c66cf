/*
 * Reacts to a change of the dialog's day picker by narrowing or widening the hour and minute
 * pickers. Day 0 limits choices to the dialog's hourOfDay and minute onward, up to 22:00; leaving
 * day 0 restores the 7:00 to 22:00 range. Every branch here allows only minute 0 at hour 22.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.widget.NumberPicker;

class JourneyTimeChangeListener implements NumberPicker.OnValueChangeListener {

    final ChooseJourneyTimeDialog dialog;

    JourneyTimeChangeListener(ChooseJourneyTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (newVal == 0) {
            // When the earliest hour is already 22, both pickers are pinned to 22:00, the only
            // time left.
            if (dialog.hourOfDay == 22) {
                dialog.hourPicker.setMinValue(22);
                dialog.hourPicker.setMaxValue(22);
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(0);

            } else {
                // adjust hour
                dialog.hourPicker.setMinValue(dialog.hourOfDay);
                dialog.hourPicker.setMaxValue(22);
                // minute
                if (dialog.hourPicker.getValue() == 22) {
                    dialog.minutePicker.setMinValue(0);
                    dialog.minutePicker.setMaxValue(0);

                } else if (dialog.hourPicker.getValue() == dialog.hourOfDay) {
                    dialog.minutePicker.setMinValue(dialog.minute);
                    dialog.minutePicker.setMaxValue(59);

                } else {
                    dialog.minutePicker.setMinValue(0);
                    dialog.minutePicker.setMaxValue(59);
                }
                // adjust minute
                if (dialog.hourPicker.getValue() == dialog.hourOfDay
                        && dialog.minutePicker.getValue() < dialog.minute) {
                    dialog.minutePicker.setValue(dialog.minute);
                }
            }

            dialog.invalidatePickers();
        }

        // Runs when leaving day 0: every hour from 7 to 22 is allowed again, and the minute bounds
        // depend only on whether the hour is 22.
        if (oldVal == 0) {
            dialog.hourPicker.setMinValue(7);
            dialog.hourPicker.setMaxValue(22);
            if (dialog.hourPicker.getValue() == 22) {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(0);
            } else {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(59);
            }
            dialog.invalidatePickers();
        }
    }
}
