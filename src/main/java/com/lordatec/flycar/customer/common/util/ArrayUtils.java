/*
 * Emptiness checks that accept null: a null array counts as empty, the same as a zero-length
 * array.
 */
package com.lordatec.flycar.customer.common.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }
}
