/*
 * Checked exception that carries only a message; PEX throws it when it is not initialised.
 */
package com.zoho.livechat.android.messaging.wms.common.exception;

public class WMSCommunicationException extends Exception {

    public WMSCommunicationException(String message) {
        super(message);
    }
}
