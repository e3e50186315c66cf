/*
 * Shows short toasts through one shared Toast. The first call creates it with the application
 * context, and later calls only change its text and show it again, so a new message replaces the
 * one on screen instead of queuing behind it.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Because the toast is reused, it keeps the duration from the call that created it.
     */
    private static Toast toast = null;

    public static void showToast(Context context, int resId) {
        Context appPackageContext = context.getApplicationContext();
        showToastRes(appPackageContext, resId, Toast.LENGTH_SHORT);
    }

    private static synchronized void showToastRes(Context context, int resId, int duration) {
        if (toast != null) {
            toast.setText(resId);
        } else {
            toast = Toast.makeText(context, resId, duration);
        }
        toast.show();
    }

    public static void showToast(Context context, String text) {
        Context appPackageContext = context.getApplicationContext();
        showToastText(appPackageContext, text, Toast.LENGTH_SHORT);
    }

    private static synchronized void showToastText(Context context, String text, int duration) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(context, text, duration);
        }
        toast.show();
    }
}
