/*
 * Sends Timber log calls to a file through SLF4J, with logback as the backend. The constructor
 * picks the directory: the app's internal files/logs folder when inApp is true, otherwise a
 * "NoteBook" folder on external storage, created if missing. configureLogger then rebuilds the
 * shared logback context around a rolling file appender attached to the root logger. log maps each
 * Timber priority to the matching SLF4J level on a static logger, which reaches the file through
 * that root appender.
 */
package com.zoho.notebook.nb_core.log;

import android.content.Context;
import android.os.Environment;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.util.StatusPrinter;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class FileLoggingTree extends Timber.DebugTree {
    private static final String LOG_PREFIX = "nblog";
    /**
     * Obtained when the class loads, before any configuration; it writes to the file because it
     * passes events up to the root logger's appender added later.
     */
    private static Logger mLogger = LoggerFactory.getLogger(FileLoggingTree.class);

    public FileLoggingTree(Context context, Boolean inApp) {
        if (inApp.booleanValue()) {
            configureLogger(context.getFilesDir() + "/logs");
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), "NoteBook");
        if (!file.exists()) {
            file.mkdirs();
        }
        configureLogger(file.getAbsolutePath());
    }

    private void configureLogger(String logDirectory) {
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting clears any earlier appenders and levels in the shared context, so each new
        // instance replaces the logging setup for the whole process.
        loggerContext.reset();
        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<>();
        rollingFileAppender.setContext(loggerContext);
        rollingFileAppender.setAppend(true);
        // Current output goes to nblog.txt; rolled files are renamed using the pattern set below.
        rollingFileAppender.setFile(logDirectory + "/nblog.txt");
        SizeAndTimeBasedFNATP sizeAndTimeBasedFNATP = new SizeAndTimeBasedFNATP();
        sizeAndTimeBasedFNATP.setContext(loggerContext);
        // Rolls over within a day once the active file exceeds 4MB, with %i counting 0, 1, 2 and
        // so on for that date.
        sizeAndTimeBasedFNATP.setMaxFileSize(FileSize.valueOf("4MB"));
        TimeBasedRollingPolicy timeBasedRollingPolicy = new TimeBasedRollingPolicy();
        timeBasedRollingPolicy.setContext(loggerContext);
        // %d{yyyy-MM-dd} rolls the file daily, and %i separates files rolled by size on the same
        // day.
        timeBasedRollingPolicy.setFileNamePattern(logDirectory + "/nblog.%d{yyyy-MM-dd}.%i.txt");
        // Keeps archives for the 5 most recent periods, which here are days, and older ones are
        // removed.
        timeBasedRollingPolicy.setMaxHistory(5);
        timeBasedRollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(sizeAndTimeBasedFNATP);
        // The policy needs its parent appender set before start, and it is started before the
        // appender that uses it.
        timeBasedRollingPolicy.setParent(rollingFileAppender);
        timeBasedRollingPolicy.start();
        PatternLayoutEncoder patternLayoutEncoder = new PatternLayoutEncoder();
        patternLayoutEncoder.setContext(loggerContext);
        patternLayoutEncoder.setCharset(StandardCharsets.UTF_8);
        patternLayoutEncoder.setPattern("%date %level [%thread] %msg%n");
        // Each line holds the date, level, thread and message, written as UTF-8; the encoder is
        // started before the appender uses it.
        patternLayoutEncoder.start();
        rollingFileAppender.setRollingPolicy(timeBasedRollingPolicy);
        rollingFileAppender.setEncoder(patternLayoutEncoder);
        rollingFileAppender.start();
        ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ROOT");
        // DEBUG lets debug, info, warn and error calls through to the file.
        logger.setLevel(Level.DEBUG);
        logger.addAppender(rollingFileAppender);
        // Prints logback's internal status messages for this context, which show any configuration
        // errors.
        StatusPrinter.print(loggerContext);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Verbose messages are not written to the log file
        if (priority != 2) {
            try {
                String line = tag + ": " + message;
                if (priority == 3) {
                    mLogger.debug(line);
                } else if (priority == 4) {
                    mLogger.info(line);
                } else if (priority == 5) {
                    mLogger.warn(line);
                } else if (priority == 6 || priority == 7) {
                    mLogger.error(line);
                }
            } catch (Exception unused) {
            }
        }
    }
}
