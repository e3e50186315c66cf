/*
 * When Enter is pressed in the watched view and the phone field isn't blank, hides the keyboard
 * and submits the field's text as an address with false.
 */
package com.lordatec.flycar.customer.activity;

import android.view.KeyEvent;
import android.view.View;

import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.Validator;

class EnterKeyListener implements View.OnKeyListener {

    final ChoosePositionActivity activity;

    EnterKeyListener(ChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!Validator.isBlank(activity.phoneEditText)) {
                NetworkUtils.hideKeyboard(v);
                activity.submitAddress(activity.phoneEditText.getText().toString(), false);
            }
            // Enter key-down is consumed even when the field is blank. Key-up and all other keys
            // are not consumed.
            return true;
        }
        return false;
    }
}
