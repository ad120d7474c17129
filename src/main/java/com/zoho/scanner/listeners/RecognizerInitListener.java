/*
 * Reports recognizer setup as success with a code string or failure with a message and numeric
 * code.
 */
package com.zoho.scanner.listeners;

public interface RecognizerInitListener {
        public void onInitSuccess(String code);
        public void onInitError(String error, int errorCode);
}
