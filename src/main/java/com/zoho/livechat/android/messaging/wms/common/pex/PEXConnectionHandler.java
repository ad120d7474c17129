package com.zoho.livechat.android.messaging.wms.common.pex;

import java.util.Hashtable;

/**
 * Receives the connection state of {@link PEX} and every message the server pushes.
 */
public interface PEXConnectionHandler {

    void onBeforeConnect();

    void onConnect();

    void onDisconnect();

    void onMessage(Hashtable message);
}
