package com.lordatec.flycar.customer.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lordatec.flycar.customer.common.util.NetworkUtils;

/**
 * Handles the keyboard Done action on the invoice text field by hiding the keyboard and then
 * running the activity's validateAndSubmit.
 */
class InvoiceEditorActionListener implements TextView.OnEditorActionListener {

    final MyInvoiceActivity activity;

    InvoiceEditorActionListener(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            NetworkUtils.hideKeyboard(v);
            activity.validateAndSubmit();
            // Returning true marks Done as consumed; every other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }
}
