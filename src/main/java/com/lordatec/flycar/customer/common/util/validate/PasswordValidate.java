/*
 * Validates a plain password field: the EditText text fails when empty or when
 * Validator.isLengthInRange refuses it for bounds 6 and 16. The matching message goes through
 * ToastUtils, and the boolean result tells the caller whether to proceed.
 */
package com.lordatec.flycar.customer.common.util.validate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;

public class PasswordValidate implements ValidateDelegate {

    public static final int INPUT_PASSWORD_MIN = 6;
    public static final int INPUT_PASSWORD_MAX = 16;

    @Override
    public boolean validate(EditText editText) {
        Context context = editText.getContext();
        String value = editText.getText().toString();

        boolean validate = true;
        String message = null;

        if (TextUtils.isEmpty(value)) {
            message = "请输入密码";
            validate = false;
        } else if (!Validator.isLengthInRange(value, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX)) {
            // Formats input_password_format_error with the same two constants used in the length
            // check, keeping the message and the rule in step.
            message = context.getString(R.string.input_password_format_error, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX);
            validate = false;
        }

        // Success is silent; only a failure sets message and reaches the toast.
        if (!validate) {
            ToastUtils.showToast(context, message);
        }

        return validate;
    }
}
