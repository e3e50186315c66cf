package com.lordatec.flycar.customer.view.dialog;

/**
 * Callback taking a date as separate numbers; DateDialogConfirmListener passes the month as 1 to
 * 12.
 */
public interface DateSetListener {

    void onDateSet(int year, int month, int dayOfMonth);
}
