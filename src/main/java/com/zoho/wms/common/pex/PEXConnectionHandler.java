package com.zoho.wms.common.pex;

import java.util.Hashtable;

/**
 * Receives the connection state of {@link PEX}, its log lines and every message the server pushes.
 */
public interface PEXConnectionHandler {

    void onBeforeConnect();

    void onConnectStart();

    void onConnect();

    void onDisconnect();

    void onLog(String message);

    void onMessage(Hashtable message);
}
