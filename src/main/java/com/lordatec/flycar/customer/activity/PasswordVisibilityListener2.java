/*
 * Checkbox listener that switches the masking of ModifyPasswordActivity's new-password field.
 * Checked applies PasswordTransformationMethod, which masks the text; unchecked applies
 * HideReturnsTransformationMethod, which shows it plainly.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener2
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ModifyPasswordActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        if(isChecked)
            activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // postInvalidate requests a redraw, so the new masking appears without waiting for the
        // next edit.
        activity.newPasswordEdit.postInvalidate();
        // The text is read after the transformation change. A null text skips the cursor move, and
        // a non-Spannable text would fail at the cast.
        CharSequence text = activity.newPasswordEdit.getText();
        // keep the cursor at the end after switching the transformation
        if(text != null)
            Selection.setSelection((Spannable)text, text.length());
    }

    PasswordVisibilityListener2(ModifyPasswordActivity modifypasswordactivity)
    {
        activity = modifypasswordactivity;
    }
}
