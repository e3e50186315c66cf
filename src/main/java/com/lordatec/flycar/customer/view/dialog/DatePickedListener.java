package com.lordatec.flycar.customer.view.dialog;

import com.lordatec.flycar.customer.view.widget.RTDatePicker;

/**
 * Callback handed the date picker widget itself, so the receiver reads the fields it needs.
 */
public interface DatePickedListener {

    void onDatePicked(RTDatePicker datePicker);
}
