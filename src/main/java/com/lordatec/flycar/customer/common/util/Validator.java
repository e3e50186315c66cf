package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户输入值验证工具
 *
 */
public class Validator {

    /**
     * 验证手机号输入是否有效
     *
     * @param editText 手机号输入框组件
     * @return 有效返回true，否则返回false
     */
    public static boolean checkMobile(final EditText editText) {
        return checkMobile(editText, false);
    }

    /**
     * 验证手机号输入格式是否有效
     *
     * @param editText 手机号输入框组件
     * @param isIgnoreEmpty 是否忽略空值
     * @return 有效返回true，否则返回false
     */
    public static boolean checkMobile(final EditText editText, boolean isIgnoreEmpty) {
        boolean isValid = true;
        Context context = editText.getContext();
        // Input is trimmed, so whitespace alone counts as empty.
        String mobile = editText.getText().toString().trim();
        String toast = null;
        // With isIgnoreEmpty set, empty input passes without a toast.
        if (isIgnoreEmpty && TextUtils.isEmpty(mobile)) {
            return isValid;
        }

        // 手机号空值验证
        if (TextUtils.isEmpty(mobile)) {
            toast = context.getString(R.string.input_mobile_null_error);
            isValid = false;
        } else if (!isMobileNumber(mobile)) {
            toast = context.getString(R.string.input_mobile_error);
            isValid = false;
        }
        if (!isValid) {
            ToastUtils.showToast(context, toast);
        }
        return isValid;
    }

    /**
     * 验证是否为11位手机号码
     *
     * @param mobile
     * @return 是手机号码返回true,否则false
     */
    public static boolean isMobileNumber(String mobile) {
        // matches() needs the whole string: a 1 followed by exactly 10 digits, so "13800000000"
        // passes.
        Matcher matcher = Pattern.compile("1[0-9]{10}").matcher(mobile);
        return matcher.matches();
    }

    /**
     * 判断字符串长度是否在指定范围
     *
     * @param text 字符串
     * @param min 最小长度
     * @param max 最大长度
     * @return 在范围内返回true
     */
    public static boolean isLengthInRange(String text, int min, int max) {
        // Both bounds are inclusive; a null text throws.
        int length = text.length();
        return length <= max && length >= min;
    }

    /**
     * 正则匹配
     *
     * @param text 输入文本
     * @param regex 正则表达式
     * @return 匹配返回true
     */
    public static boolean matchesPattern(String text, String regex) {
        // The regex is compiled on every call and must match the whole text.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.matches();
    }

    /**
     * 检查姓名输入是否有效
     *
     * @param editText 姓名文本框组件
     * @return 检测结果
     */
    public static boolean checkName(final EditText editText) {
        return checkName(editText, false);
    }

    /**
     * 检查姓名输入是否有效
     *
     * @param editText 姓名文本框组件
     * @param isIgnoreEmpty 是否忽略空值
     * @return 检测结果
     */
    public static boolean checkName(final EditText editText, boolean isIgnoreEmpty) {
        boolean isValid = true;
        Context context = editText.getContext();
        String name = editText.getText().toString().trim();
        String toast = null;
        if (isIgnoreEmpty && TextUtils.isEmpty(name)) {
            return isValid;
        }

        // 姓名空值验证
        if (TextUtils.isEmpty(name)) {
            toast = context.getString(R.string.input_name_null_error);
            isValid = false;
        } else if (FormatUtils.getByteLength(name) > 10) {
            toast = "请输入真实的姓名";
            isValid = false;
        }
        if (!isValid) {
            ToastUtils.showToast(context, toast);
        }
        return isValid;
    }

    /**
     * 验证验证码输入是否有效
     *
     * @param editText 验证码输入框组件
     * @return 检测结果
     */
    public static boolean checkVerificationCode(final EditText editText) {
        boolean isValid = false;
        String toast = null;
        Context context = editText.getContext();
        // The code is not trimmed, so surrounding spaces fail the digits check.
        String code = editText.getText().toString();

        // 验证码空值验证
        if (TextUtils.isEmpty(code)) {
            toast = context.getString(R.string.input_verification_code_null_error);
        } else if (!isLengthInRange(code, 4, 4) || !TextUtils.isDigitsOnly(code)) {
            toast = context.getString(R.string.input_verification_code_format_error, 4);
        } else {
            isValid = true;
        }
        if (!isValid) {
            ToastUtils.showToast(context, toast);
        }
        return isValid;
    }

    /**
     * 验证航班号是否合法
     *
     * @param context context
     * @param airNum 航班号
     * @return 合法返回true，否则false
     */
    public static boolean checkAirNumber(Context context, String airNum) {
        boolean isValid = true;
        // Whole string, 5 to 8 letters, digits or underscores.
        String regex = "\\w{5,8}";
        Matcher matcher = Pattern.compile(regex).matcher(airNum);
        if (!matcher.matches()) {
            isValid = false;
            ToastUtils.showToast(context, context.getString(R.string.tips_choose_air_num));
        }
        return isValid;
    }

    public static boolean isBlank(final EditText editText) {
        // True when the field, its text or its trimmed text is empty; both callers use it as the
        // empty-field check (invoice fields, the search text). No toast is shown.
        return editText == null || editText.getText() == null || StringUtil.isEmpty(editText.getText().toString().trim());
    }
}
