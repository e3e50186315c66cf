/*
 * Switches the password field of FindPasswordActivity between masked and plain text as a compound
 * button is toggled, keeping the cursor at the end.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final FindPasswordActivity activity;

    PasswordVisibilityListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked masks the text; unchecked shows it plainly.
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
        activity.passwordEdit.postInvalidate();
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character; e.g. an 8-character password puts it at index 8.
        CharSequence text = activity.passwordEdit.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
