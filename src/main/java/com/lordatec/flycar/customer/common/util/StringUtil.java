/*
 * Emptiness checks that accept null. Whitespace-only text has a non-zero length, so it counts as
 * not empty.
 */
package com.lordatec.flycar.customer.common.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
