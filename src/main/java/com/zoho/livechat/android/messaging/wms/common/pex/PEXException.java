/*
 * A checked PEX exception that also carries a numeric code, -1 when only a message is given.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

public class PEXException extends Exception {

    private final int code;

    public PEXException(int code, String message) {
        super(message);
        this.code = code;
    }

    public PEXException(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }
}
