/*
 * Routes each message to two outputs. It goes to logcat at once, and to LogController.write, which
 * queues it for the log file or drops it before file logging starts. Variants taking a Throwable
 * pass the throwable itself to logcat, but send the file a new line followed by the text from
 * getStackTraceAsString. The helpers from c to logError only shape a string and call one of the
 * level methods, so they share both outputs. blackbox also appends to a separate file.
 */
package com.zoho.notebook.nb_core.log;

import android.content.Context;
import android.net.Uri;

import com.zoho.notebook.nb_core.utils.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide logger: every line goes to logcat and, once {@link LogController#initialize} has run,
 * to the rolling log file (filesDir/logs/nblog.txt) through the planted {@link FileLoggingTree}.
 */
public class Log {
    /**
     * Tag under which logException writes traces.
     */
    private static final String LOG_TAG = "Notes";
    private static final String URL_TAG = "URL";

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text null for logcat, while the file writer
        // gets the raw reference.
        android.util.Log.v(tag, String.valueOf(msg));
        LogController.write(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        LogController.write(android.util.Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        android.util.Log.d(tag, String.valueOf(msg), t);
        LogController.write(android.util.Log.DEBUG, tag, msg + "\n" + getStackTraceAsString(t));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        LogController.write(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
        LogController.write(android.util.Log.WARN, tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        android.util.Log.w(tag, String.valueOf(msg), t);
        LogController.write(android.util.Log.WARN, tag, msg + "\n" + getStackTraceAsString(t));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        LogController.write(android.util.Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, String detail) {
        // Joins the two parts with one space and logs at error level without a throwable: e(tag,
        // "Sync", "failed") logs "Sync failed".
        e(tag, msg + " " + detail);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
        LogController.write(android.util.Log.ERROR, tag, msg + "\n" + getStackTraceAsString(t));
    }

    /**
     * Lines that must reach the log file even in release builds; the parts are joined with " : ".
     */
    public static void c(String tag, String... msgs) {
        StringBuilder line = new StringBuilder();
        if (msgs != null) {
            for (String msg : msgs) {
                // Tests the length built so far, not the position, so an empty first part
                // suppresses the separator: parts "", "a", "b" give "a : b". A null part is
                // appended as the text null.
                if (line.length() > 0) {
                    line.append(" : ");
                }
                line.append(msg);
            }
        }
        // With no parts, or a null array, an empty line is logged at info level.
        i(tag, line.toString());
    }

    /**
     * Usage event in the form category : event : value.
     */
    public static void mics(String category, String event, String value) {
        i(category, event + " : " + value);
    }

    /**
     * Appends the line to the blackbox file, which the feedback screen attaches to the log.
     */
    public static void blackbox(String tag, String msg) {
        i(tag, msg);
        try {
            // Twelve-hour clock with milliseconds and an AM/PM marker, in the device's default
            // locale.
            String date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss:SSS aaa", Locale.getDefault()).format(new Date());
            // The true argument opens the file in append mode, so each call adds a line instead of
            // replacing the file.
            FileWriter writer = new FileWriter(StorageUtils.getInstance().getBlackBoxPath(), true);
            try {
                writer.append(date).append(" : ").append(tag).append(" : ").append(msg).append("\n");
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Goes to logcat directly rather than through e, so a write failure is never queued
            // for the log file.
            android.util.Log.e(tag, "Error while writing blackbox : " + e);
        }
    }

    public static void logUrl(String url) {
        d(URL_TAG, url);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logDebug(String tag, String msg, String detail) {
        // A null detail logs msg alone; otherwise msg and detail are joined by " : ".
        d(tag, detail == null ? msg : msg + " : " + detail);
    }

    public static void logError(String tag, String msg, String source) {
        e(tag, msg + " : " + source);
    }

    /**
     * Logs the throwable with its stack trace and returns that trace.
     */
    public static String logException(Throwable t) {
        if (t == null) {
            // A null throwable yields an empty string, and nothing is logged.
            return "";
        }
        String trace = getStackTraceAsString(t);
        e(LOG_TAG, trace);
        return trace;
    }

    public static String getStackTraceAsString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        // printStackTrace also writes causes and suppressed exceptions, so the string holds the
        // whole chain.
        t.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public static Uri getLogUri(Context context) {
        // Only builds the path from LogController's folder and file name; the file may not exist
        // yet.
        return Uri.fromFile(new File(LogController.getLogDirectory(context), LogController.LOG_FILE_NAME));
    }
}
