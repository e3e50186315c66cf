/*
 * Checkbox listener that switches the masking of ModifyPhoneNumActivity's password field. Checked
 * masks the text with PasswordTransformationMethod; unchecked shows it with
 * HideReturnsTransformationMethod.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PhonePasswordVisibilityListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ModifyPhoneNumActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        if(isChecked)
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // postInvalidate requests a redraw, so the switch shows at once.
        activity.passwordEdit.postInvalidate();
        // The instanceof check skips null and any non-Spannable text, so the cast below cannot
        // throw.
        CharSequence text = activity.passwordEdit.getText();
        // keep the cursor at the end after switching the transformation
        if(text instanceof Spannable)
            Selection.setSelection((Spannable)text, text.length());
    }

    PhonePasswordVisibilityListener(ModifyPhoneNumActivity modifyphonenumactivity)
    {
        activity = modifyphonenumactivity;
    }
}
