/*
 * Keeps the minute picker's range in step with the hour picker. On day 0 the range depends on the
 * new hour alone; on other days only moves onto or off hour 22 change it.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.util.Log;
import android.widget.NumberPicker;

class JourneyTimeValueListener implements NumberPicker.OnValueChangeListener {

    final ChooseJourneyTimeDialog dialog;

    JourneyTimeValueListener(ChooseJourneyTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (dialog.datePicker.getValue() == 0) {

            Log.i("devuser", "oldVal=" + oldVal + ",newVal=" + newVal + ",mHour=" + dialog.hourOfDay);

            // Example on day 0 with hourOfDay 15 and minute 40: choosing hour 15 gives minutes 40
            // to 59, hour 22 gives only 0, and hour 16 gives 0 to 59.
            if (newVal == dialog.hourOfDay) {
                dialog.minutePicker.setMinValue(dialog.minute);
                dialog.minutePicker.setMaxValue(59);
                // postInvalidate asks for a redraw so the new range is shown.
                dialog.minutePicker.postInvalidate();
            } else if (newVal == 22) {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(0);
                dialog.minutePicker.postInvalidate();
            } else {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(59);
                dialog.minutePicker.postInvalidate();
            }

        } else {
            // Hour 22 allows only minute 0, so the range collapses to 0..0.
            if (newVal == 22) {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(0);
                dialog.minutePicker.postInvalidate();
            }

            // Leaving 22 reopens the full minute range; other hour changes leave it as it is.
            if (oldVal == 22) {
                dialog.minutePicker.setMinValue(0);
                dialog.minutePicker.setMaxValue(59);
                dialog.minutePicker.postInvalidate();
            }
        }
    }
}
