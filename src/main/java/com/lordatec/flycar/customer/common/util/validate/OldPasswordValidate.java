/*
 * Validates the current-password field with the same rule as the new-password check: empty text
 * gets a fixed prompt, and a length that Validator.isLengthInRange refuses for 6 and 16 gets a
 * formatted resource message. Either failure is toasted before false is returned.
 */
package com.lordatec.flycar.customer.common.util.validate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;

public class OldPasswordValidate implements ValidateDelegate {

    public static final int INPUT_PASSWORD_MIN = 6;
    public static final int INPUT_PASSWORD_MAX = 16;

    @Override
    public boolean validate(EditText editText) {
        Context context = editText.getContext();
        String value = editText.getText().toString();

        boolean validate = true;
        String message = null;

        if (TextUtils.isEmpty(value)) {
            message = "请输入当前密码";
            validate = false;
        }
        else if (!Validator.isLengthInRange(value, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX)) {
            // Uses its own resource, input_password_format_error2, with the two bounds passed as
            // format arguments, so the wording can differ from the other password checks.
            message = context.getString(R.string.input_password_format_error2, INPUT_PASSWORD_MIN, INPUT_PASSWORD_MAX);
            validate = false;
        }

        // The toast fires only on failure, when one of the branches above has set message.
        if (!validate) {
            ToastUtils.showToast(context, message);
        }

        return validate;
    }
}
