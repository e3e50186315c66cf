/*
 * Reports whether the primary external storage is mounted with read and write access, by comparing
 * its state with MEDIA_MOUNTED.
 */
package com.lordatec.flycar.customer.common.util;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
