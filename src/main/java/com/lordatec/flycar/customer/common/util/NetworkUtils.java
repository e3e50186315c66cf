/*
 * Static helpers built on a Context: manifest meta-data and package info, connectivity, GPS, lock
 * screen and foreground checks, keyboard hiding, and starting the package installer. Every
 * meta-data reader goes through getAppMetaData, so a missing meta-data block gives null values
 * instead of an exception. getDomain maps the environment string to a Domain, getServerConfig,
 * getUrlBuilder and getInstance return the same result, and isLogEnabled is derived from it. Each
 * system-service check returns false when the manager is unavailable.
 */
package com.lordatec.flycar.customer.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;

/**
 * The app's settings and device helpers. The server's environment comes from the manifest's
 * "environment" meta-data (a Domain name); each Domain's root url is a string resource.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The application's meta-data from the manifest; an empty bundle when it has none.
     */
    public static Bundle getAppMetaData(Context context) {
        // NameNotFoundException is only printed, and the code falls through to the empty bundle.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. The empty Bundle returned below
            // lets callers call getString without a null check.
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    public static Bundle getMetaData(Context context) {
        return getAppMetaData(context);
    }

    /**
     * The environment named by the "environment" meta-data; App when it names none.
     */
    public static Domain getDomain(Context context) {
        // Null when the key is absent. A null value matches no Domain name and falls through to
        // App.
        String environment = getAppMetaData(context).getString("environment");
        for (Domain domain : Domain.values()) {
            // The match is exact and case-sensitive, so "app" would not match App.
            if (domain.name().equals(environment)) {
                return domain;
            }
        }
        // Unknown or missing values default to App, which also turns logging off in isLogEnabled.
        return Domain.App;
    }

    public static Domain getServerConfig(Context context) {
        return getDomain(context);
    }

    public static Domain getUrlBuilder(Context context) {
        return getDomain(context);
    }

    public static Domain getInstance(Context context) {
        return getDomain(context);
    }

    public static String getAppId(Context context) {
        // Both this and getVerifyCode return null when their key is not in the meta-data.
        return getAppMetaData(context).getString("app_id");
    }

    public static String getVerifyCode(Context context) {
        return getAppMetaData(context).getString("verify_code");
    }

    /**
     * Logs are kept everywhere but in the App environment.
     */
    public static boolean isLogEnabled(Context context) {
        return getDomain(context) != Domain.App;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A blank PackageInfo spares callers a null check. versionCode is then 0 and
            // versionName is null.
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network. That case and a missing
        // manager both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, that is, while the lock screen is showing.
        return manager != null && manager.inKeyguardRestrictedInputMode();
    }

    /**
     * True when this app's process runs in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the list is null, the loop is skipped and the method returns false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package is checked, and the first match decides
                // the result.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static int dp2px(Context context, float dp) {
        // The cast truncates toward zero. For example, 1.5 dp at density 1.5 is 2.25 px and gives
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity, or no focused view, means there is nothing to hide and no call is made.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Opens the system installer for a downloaded package, in a new task when asked.
     */
    public static void installApk(Context context, String path, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file URI for the path as passed. The MIME type marks the file as an
        // Android package for the installer.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        if (newTask) {
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so callers without an Activity pass true.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
