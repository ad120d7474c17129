/*
 * Checked exception with only a message; no cause or error code is kept.
 */
package com.zoho.livechat.android.messaging.wms.common.exception;

public class WSRetryFailureException extends Exception {

    public WSRetryFailureException(String message) {
        super(message);
    }
}
