package com.lordatec.flycar.customer.common.util.validate;

import android.widget.EditText;

/**
 * 验证代理
 */
public interface ValidateDelegate {

    /**
     * 验证
     */
    public boolean validate(EditText editText);
}
