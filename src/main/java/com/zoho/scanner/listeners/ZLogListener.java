package com.zoho.scanner.listeners;

/**
 * Receives the scanner's log records so the app can add them to its own log.
 */
public interface ZLogListener {
        public void sendLog(String tag, String message);

        public void sendLog(String tag, String message, Throwable throwable);

        public void sendLog(Exception exception);
}
