/*
 * Static logging facade: each level method writes to the Android log, appends a prefixed record to
 * an optional file, and forwards the message to the engine's log listener when one is set. File
 * writes are skipped until setConfigInstance names a directory. The engine instance is read once,
 * when the class is initialised, and is not looked up again by these methods.
 */
package com.zoho.scanner.utils;

import com.zoho.scanner.zocr.ZohoScanEngine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Log {
    private static String logTag = "LogSdk";
    private static File logFile;
    private static ZohoScanEngine zohoScanEngine = ZohoScanEngine.getInstance();

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
        Log.addRecordToLog("error: " + tag + ": " + message);
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, message);
        }
    }

    /**
     * In the file record the stack trace follows the message with no separator, while the listener
     * gets the throwable as its own argument.
     */
    public static void e(String tag, String tagMessage, Throwable Exception) {
        android.util.Log.e(tag, tagMessage, Exception);
        Log.addRecordToLog("error: " + tag + ": " + tagMessage + android.util.Log.getStackTraceString(Exception));
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, tagMessage, Exception);
        }
    }

    /**
     * Opens the file in append mode and closes it in finally on every call, so each record is
     * flushed to disk before returning; each record ends with "\r\n" followed by the platform line
     * separator. IO errors go only to the Android log and are not thrown.
     */
    public static void addRecordToLog(String message) {
        try {
            if (logFile == null)
                return;

            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            try {
                buf.write(message + "\r\n");
                buf.newLine();
                buf.flush();
            } finally {
                //closing buffer
                buf.close();
            }
        } catch (IOException e) {
            android.util.Log.e(logTag, android.util.Log.getStackTraceString(e));
        }
    }


    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
        Log.addRecordToLog("debug: " + tag + ": " + message);
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, message);
        }
    }


    public static File getLogFile() {
        return logFile;
    }



    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
        Log.addRecordToLog("info: " + tag + ": " + message);
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, message);
        }
    }

    /**
     * String.valueOf makes a null message print as "null" in the Android log; the file gets two
     * verbose records, message then full stack trace, and the listener receives the exception
     * object.
     */
    public static void logException(Exception exception) {
        android.util.Log.d("Exception", String.valueOf(exception.getMessage()));
        android.util.Log.d("Notes", android.util.Log.getStackTraceString(exception));
        Log.addRecordToLog("verbose: " + "exception" + ": " + exception.getMessage());
        Log.addRecordToLog("verbose: " + "exception" + ": " + android.util.Log.getStackTraceString(exception));
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(exception);
        }

    }

    /**
     * Creates the directory when missing and deletes any existing log file, so each call starts an
     * empty scanner_sdk_log.txt and earlier records are lost.
     */
    public static void setConfigInstance(String logDir) {

        //See if dir exists or not
        File dir = new File(logDir);
        if (!dir.exists())
            dir.mkdirs();
        logFile = new File(dir.getAbsolutePath() + "/scanner_sdk_log.txt");
        //See if file already exists
        if (logFile.exists())
            logFile.delete();
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                android.util.Log.e(logTag, android.util.Log.getStackTraceString(e));
            }
        }
    }


    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
        Log.addRecordToLog("verbose: " + tag + ": " + message);
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, message);
        }
    }


    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
        Log.addRecordToLog("warning: " + tag + ": " + message);
        if (zohoScanEngine != null && zohoScanEngine.getzLogListener() != null) {
            zohoScanEngine.getzLogListener().sendLog(tag, message);
        }
    }


}
