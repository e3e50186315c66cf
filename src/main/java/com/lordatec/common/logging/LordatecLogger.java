package com.lordatec.common.logging;

import android.util.Log;

/**
 * A logger for one area (its name prefixes each tag), writing through LogUtil's switches.
 */
public class LordatecLogger {

    private final String area;

    public LordatecLogger(String area) {
        this.area = area;
    }

    public void logInfo(String tag, String message) {
        LogUtil.log(Log.INFO, area + '.' + tag, message, null);
    }

    public void logError(String tag, String message) {
        LogUtil.log(Log.ERROR, area + '.' + tag, message, null);
    }

    public void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        LogUtil.log(Log.ERROR, area + '.' + tag, message, throwable);
    }
}
