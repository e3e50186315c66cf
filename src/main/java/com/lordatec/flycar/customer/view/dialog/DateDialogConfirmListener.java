/*
 * Turns a confirm event into a year, month and day read from the fragment's date picker and passes
 * them to its select listener. Nothing happens when no select listener is set.
 */
package com.lordatec.flycar.customer.view.dialog;

import java.util.Calendar;

class DateDialogConfirmListener implements DateConfirmListener {

    final DateDialogFragment fragment;

    DateDialogConfirmListener(DateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirm() {
        if (fragment.selectListener != null) {
            int year = fragment.datePicker.getCalendar().get(Calendar.YEAR);
            // Calendar months start at 0, so adding 1 gives 1 to 12; March arrives as 2 and is
            // passed on as 3.
            int month = fragment.datePicker.getCalendar().get(Calendar.MONTH) + 1;
            int dayOfMonth = fragment.datePicker.getCalendar().get(Calendar.DAY_OF_MONTH);
            fragment.selectListener.onDateSet(year, month, dayOfMonth);
        }
    }
}
