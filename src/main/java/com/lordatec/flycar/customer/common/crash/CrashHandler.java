/*
 * Installs a process-wide handler for uncaught exceptions. In the App domain it kills the process
 * at once. In any other domain it writes the throwable's stack traces to a log file on external
 * storage and then passes the throwable to the default handler that was installed before. Callers
 * obtain the singleton with getInstance and must call register, which records the previous default
 * handler before replacing it.
 */
package com.lordatec.flycar.customer.common.crash;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lordatec.flycar.customer.common.util.Domain;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String tag = CrashHandler.class.getName();

    /**
     * Built once when the class loads, from the external storage root; writeCrashLog creates it on
     * demand.
     */
    private static final String crashDir = Environment.getExternalStorageDirectory().getPath() + "/lordatec/flycar/customer/crash/";

    /**
     * Created lazily without locking; the context from the first getInstance call is kept and
     * later contexts are ignored.
     */
    private static CrashHandler instance = null;
    private Context context = null;
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    private CrashHandler(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold the
        // caller's own component.
        this.context = context.getApplicationContext();
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * Returns the name of the file written, or null when external storage is not mounted or any
     * step of the write throws.
     */
    private String writeCrashLog(Throwable ex, String time) {
        String fileName = null;
        if (StorageUtils.isExternalStorageMounted()) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            String result = writer.toString();
            printWriter.close();

            StringBuffer crashLog = new StringBuffer();
            crashLog.append(result);
            // The name joins a minute-precision date stamp with the HHmmss time passed in; the two
            // come from separate Date instances.
            fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmm", Locale.getDefault()).format(new Date()) + "-" + time + ".log";
            try {
                File file = new File(crashDir);
                if (!file.exists()) {
                    // The result of mkdirs is ignored; if the directory cannot be made, the
                    // FileOutputStream constructor throws and the catch below handles it.
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(crashDir + fileName);
                try {
                    fos.write(crashLog.toString().getBytes());
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                Log.e(tag, "an error occured while writing file...", e);
                // Any failure while writing makes the method report that no file was written.
                fileName = null;
            }
        }
        return fileName;
    }

    /**
     * Returns false only for a null throwable; otherwise it returns true whether or not the log
     * file was written.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // The current time as HHmmss.
        String time = currentTimeString();
        // The file name returned by writeCrashLog is discarded.
        writeCrashLog(ex, time);
        return true;
    }

    private String currentTimeString() {
        return new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());
    }

    public void register() {
        // The order matters: the current default must be read before this handler replaces it, or
        // it could not be chained to later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // In the App domain, no log is written and the previous handler is never called.
        if (NetworkUtils.getDomain(context) == Domain.App) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            handleException(ex);
            // Passing the throwable on lets the previously installed handler run its own handling
            // after the log is written.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }
}
