/*
 * Sets up the validity date picker. Its years run from the current year to 24 years ahead, and
 * both its starting date and its earliest allowed date are one month after now.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DatePickedListener;
import com.lordatec.flycar.customer.view.widget.RTDatePicker;

import java.util.Calendar;
import java.util.Date;

class ValidityDatePickListener implements DatePickedListener {

  final ValidityClickListener holder;

  ValidityDatePickListener(ValidityClickListener holder) {
    this.holder = holder;
  }

  public void onDatePicked(RTDatePicker picker) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    int currentYear = calendar.get(Calendar.YEAR);
    picker.setYearRange(currentYear, currentYear + 24);
    // The year range is read before the month is added, so it starts at the current year even when
    // adding a month moves the date into the next year.
    calendar.add(Calendar.MONTH, 1);
    picker.setCalendar(calendar);
    picker.setMinDate(calendar.getTimeInMillis());
  }
}
