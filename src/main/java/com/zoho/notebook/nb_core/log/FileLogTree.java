/*
 * Logging tree that appends each log call as a coloured HTML div to one log file under the app's
 * storage path. generateFile creates the folder when needed and returns null if that fails, in
 * which case the entry is dropped. Any error while writing is caught and reported through Log.e
 * instead of being thrown to the caller.
 */
package com.zoho.notebook.nb_core.log;

import com.zoho.notebook.nb_core.utils.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import o.a.a;

public class FileLogTree extends a.b_2 {
    public static final String LOG_TAG = "FileLogTree";

    /**
     * Returns a File for fileName inside directory and creates missing directories first. It
     * returns null only when mkdirs reports failure, and it never creates the file itself.
     */
    public static File generateFile(String directory, String fileName) {
        File file = null;
        File root = new File(directory);

        boolean status = true;

        if (!root.exists()) {
            status = root.mkdirs();
        }

        if (status) {
            file = new File(root, fileName);
        }

        return file;
    }

    @Override
    public String createStackElementTag(StackTraceElement element) {
        return super.createStackElementTag(element) + " - " + element.getLineNumber();
    }

    @Override
    public void log(int priority, final String tag, final String message, Throwable t) {
        try {
            String folderPath = StorageUtils.getInstance().getStoragePath();
            String folderName = "Log";
            folderPath += File.separator + folderName;
            // Formatted with a 12-hour clock, milliseconds and an AM/PM marker in the device
            // locale.
            String date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss:SSS aaa", Locale.getDefault()).format(new Date())+"(1560)";
            File file = generateFile(folderPath, "nbapp.log");
            if (file != null) {
                // Append mode keeps earlier entries. No newline is written, so the divs follow
                // each other on one line.
                FileWriter writer = new FileWriter(file, true);
                try {
                // ERROR is red, DEBUG is dark grey and INFO is green and bold. Every other
                // priority, such as VERBOSE or WARN, is blue.
                if (priority == android.util.Log.ERROR) {
                    writer.append("<div style=\"color:#FF0000\">");
                } else if (priority == android.util.Log.DEBUG) {
                    writer.append("<div style=\"color:#3b4452\">");
                } else if (priority == android.util.Log.INFO) {
                    writer.append("<div style=\"color:#4abd6e\"><b>");
                } else {
                    writer.append("<div style=\"color:#0000FF\">");
                }
                writer.append(date).append(" : ").append(tag).append(" - ").append(message);
                // Closes the bold tag, which is opened only for INFO entries.
                if (priority == android.util.Log.INFO) writer.append("</b>");
                writer.append("</div>");
                writer.flush();
                } finally {
                // Runs in finally so the file handle is released even when an append throws.
                writer.close();
                }
            }
        } catch (final Exception e) {
            Log.e(LOG_TAG, "Error while logging into file : " + e);
        }
    }
}
