/*
 * Abstract base for a socket connection. Subclasses supply connecting, writing, closing, hold and
 * resume, cookies and the handler. The base keeps a header table and an in-progress flag, and its
 * bulk methods feed each map entry to the single-item methods.
 */
package com.zoho.livechat.android.messaging.wms.common.websocket;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.exception.WSRetryFailureException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

public abstract class WebSocket
{
    public abstract void addCookie(String cookie, String url);
    public abstract void close();
    public abstract void connect() throws com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
    public abstract void hold();
    public abstract boolean isHold();
    public abstract void resume();

    /**
     * Never changed here; subclasses set it, and isRequestInProgress reports it.
     */
    protected boolean inprogress = false;
    /**
     * Hashtable throws NullPointerException on a null header name or value.
     */
    protected Hashtable<String, String> headers = new Hashtable<>();

    /**
     * Each entry's key goes as the first argument of addCookie and its value as the second.
     */
    public void addCookies(HashMap<String, String> cookies) {
        Set<String> cookieset = cookies.keySet();
        for(String cookie : cookieset) {
            addCookie(cookie, cookies.get(cookie));
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * The parameter hides the field; addHeader still writes to the field.
     */
    public void addHeaders(HashMap<String, String> headers) {
        Set<String> headerset = headers.keySet();
        for(String header : headerset) {
            addHeader(header, headers.get(header));
        }
    }

    public abstract void setHandler(WebSocketHandler paramWebSocketHandler);

    public abstract boolean write(String paramString) throws com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;

    public boolean isRequestInProgress() {
        return inprogress;
    }

    /**
     * Always throws unless a subclass overrides it.
     */
    public ArrayList processCommand(String command) throws WMSCommunicationException, WSRetryFailureException {
        throw new WMSCommunicationException("Unsupported Operation");
    }
}
