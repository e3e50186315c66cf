package com.lordatec.flycar.customer.view.dialog;

import java.util.Date;

/**
 * Callback that receives the chosen moment as a single Date object.
 */
public interface DateSelectListener {

    void onDateSelected(Date selectedDate);
}
