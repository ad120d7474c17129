/*
 * Encodes bytes to standard, padded Base64 text on one line; it cannot be instantiated.
 */
package com.zoho.livechat.android.messaging.wms.common;

public class Base64 {

    private Base64() {
    }

    public static String encodeByte(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
