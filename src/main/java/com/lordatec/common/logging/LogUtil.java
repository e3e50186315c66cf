/*
 * Holds process-wide switches that every LordatecLogger write passes through, so each log call
 * goes to logcat, to a per-day file under external storage, to both or to neither. The switches
 * are plain static fields, so a change applies to the next call from any logger.
 */
package com.lordatec.common.logging;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide log switches: logcat output, and a daily log file under external storage.
 */
public final class LogUtil {

    private static boolean logcatEnabled = true;

    private static boolean fileLoggingEnabled = false;

    private static String logDir = "log";

    private LogUtil() {
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static void setFileLoggingEnabled(boolean enabled) {
        fileLoggingEnabled = enabled;
    }

    /**
     * The folder, relative to external storage, that holds the log files.
     */
    public static void setLogDir(String dir) {
        logDir = dir;
    }

    static void log(int priority, String tag, String message, Throwable throwable) {
        if (logcatEnabled) {
            // A throwable is appended as its stack trace after a newline, so logcat shows the
            // message and the trace as one entry.
            Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
        if (fileLoggingEnabled) {
            writeFile(tag, message, throwable);
        }
    }

    /**
     * Synchronized so that concurrent writers in this process don't mix their lines in the file.
     * If the folder is missing and can't be created, the line is dropped; each day gets its own
     * file, named yyyyMMdd.log and opened in append mode.
     */
    private static synchronized void writeFile(String tag, String message, Throwable throwable) {
        File dir = new File(Environment.getExternalStorageDirectory(), logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, day + ".log"), true);
            writer.write(time + ' ' + tag + ": " + message + '\n');
            if (throwable != null) {
                writer.write(Log.getStackTraceString(throwable) + '\n');
            }
        } catch (IOException e) {
            // A failed write is reported to logcat as a warning even when logcat output is
            // switched off.
            Log.w("LogUtil", "log file not written", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
