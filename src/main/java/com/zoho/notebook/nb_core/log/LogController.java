package com.zoho.notebook.nb_core.log;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Owns the file logging: plants the {@link FileLoggingTree} and writes its lines on one background
 * thread, so {@link #flush} can report when every earlier line has been written.
 */
public class LogController {
    public static final String LOG_FILE_NAME = "nblog.txt";
    private static final String LOG_FOLDER = "logs";

    private static final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "nb-log-writer");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean initialized = false;

    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        Timber.plant(new FileLoggingTree(context, true));
        initialized = true;
    }

    public static File getLogDirectory(Context context) {
        return new File(context.getFilesDir(), LOG_FOLDER);
    }

    static void write(final int priority, final String tag, final String msg) {
        if (!initialized) {
            return;
        }
        writer.execute(() -> Timber.tag(tag).log(priority, msg));
    }

    /**
     * Runs the callback on the writer thread after all lines queued before this call.
     */
    public static void flush(Runnable onFlushed) {
        writer.execute(onFlushed);
    }
}
