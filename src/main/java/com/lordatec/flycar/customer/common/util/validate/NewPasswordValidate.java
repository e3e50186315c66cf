/*
 * Validates a new-password field through ValidateDelegate: it reads the EditText text and rejects
 * it when empty or when Validator.isLengthInRange refuses it for the 6 and 16 bounds. On failure
 * it shows the chosen message with ToastUtils, and it returns whether the text passed.
 */
package com.lordatec.flycar.customer.common.util.validate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;

public class NewPasswordValidate implements ValidateDelegate {

    public static final int INPUT_PASSWORD_MIN = 6;
    public static final int INPUT_PASSWORD_MAX = 16;

    @Override
    public boolean validate(EditText editText) {
        Context context = editText.getContext();
        String value = editText.getText().toString();

        boolean validate = true;
        String message = null;

        if (TextUtils.isEmpty(value)) {
            message = "请输入新密码";
            validate = false;
        } else if (!Validator.isLengthInRange(value, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX)) {
            // The bounds also fill the resource's format arguments, so changing the constants
            // changes both the check and the message.
            message = context.getString(R.string.input_password_format_error3, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX);
            validate = false;
        }

        // Both failing branches set message, so the toast never gets a null text; a passing check
        // shows nothing.
        if (!validate) {
            ToastUtils.showToast(context, message);
        }

        return validate;
    }
}
