/*
 * Checked exception that carries only a message, with no cause or code.
 */
package com.zoho.livechat.android.messaging.wms.common.exception;

public class WMSEventException extends Exception {

    public WMSEventException(String message) {
        super(message);
    }
}
