/*
 * Callback contract for a messaging connection: the implementer supplies the host (domain,
 * subdomain, SSL choice) and receives open, connect, disconnect, reconnect, network-up and log
 * events.
 */
package com.zoho.messenger.api.handler;

import java.io.IOException;
import java.util.Hashtable;

public interface ConnectionInterface {
    boolean isSSL();

    String getSubDomain();

    String getDomain();

    void onOpen();

    void onBeforeconnect();

    void onDisconnect(boolean isReconnect);

    void onConnect(String domain, String user, String password, String sid, String uri, Hashtable headers) throws IOException;

    void onReconnect(Hashtable headers);

    void onLog(String message);

    void onNetworkUp(Hashtable activeNetInfo);
}
