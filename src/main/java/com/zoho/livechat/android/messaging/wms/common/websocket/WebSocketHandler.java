/*
 * Callbacks of a web socket: opened, each text message, and closed with a code.
 */
package com.zoho.livechat.android.messaging.wms.common.websocket;

public interface WebSocketHandler {

    void onOpen();

    void onMessage(String message);

    void onClose(int code);
}
