/*
 * Emptiness checks that accept null. isNotEmpty is the exact negation, so a null collection is
 * neither non-empty nor an error.
 */
package com.lordatec.flycar.customer.common.util;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
