package com.lordatec.flycar.customer.common.util;

import java.util.regex.Pattern;

public final class StringUtil {

    /**
     * A mobile number (1 and ten digits), or a fixed line with an optional area code: 0 and two or
     * three digits, an optional "-", then seven or eight digits.
     */
    private static final Pattern PHONE = Pattern.compile("1[0-9]{10}|(0[0-9]{2,3}-?)?[0-9]{7,8}");

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
