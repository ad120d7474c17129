// Stand-in for the WMS PEX socket of the messaging SDK (stubs/): there is no WMS server here, so a
// connection is started and stays pending; nothing is sent or received and events are refused.
package com.zoho.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.wms.common.WmsService;

import java.util.HashMap;
import java.util.Hashtable;

public class PEX {

    private static PEX instance;

    private PEXConnectionHandler handler;
    private PEXCredentials credentials;
    private String url;
    private String sid;
    private String xa;
    private String token;
    private long tokenTime;
    private int logLevel;
    private int eventTimeout;
    private boolean compressionEnabled;
    private boolean hold = false;

    private PEX() {
    }

    public static synchronized PEX getInstance() {
        if (instance == null) {
            instance = new PEX();
        }
        return instance;
    }

    public void setHandler(PEXConnectionHandler handler) {
        this.handler = handler;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setEventTimeout(int seconds) {
        this.eventTimeout = seconds;
    }

    public void setCompressionEnabled(boolean compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }

    public PEXCredentials getCredentials() {
        return credentials;
    }

    public synchronized void init(String url, String app, WmsService service, WmsConfig config, PEXCredentials credentials,
                                  HashMap headers, Hashtable rttmeta, String sid, String xa) throws WMSCommunicationException {
        this.url = url;
        this.credentials = credentials;
        this.sid = sid;
        this.xa = xa;
        start();
    }

    public synchronized void reconnect(String sid, String xa) throws WMSCommunicationException {
        reconnect(null, sid, xa);
    }

    public synchronized void reconnect(String domain, String sid, String xa) throws WMSCommunicationException {
        if (url == null) {
            throw new WMSCommunicationException("PEX not initialised");
        }
        if (sid != null) {
            this.sid = sid;
        }
        if (xa != null) {
            this.xa = xa;
        }
        start();
    }

    private void start() {
        hold = false;
        if (handler != null) {
            handler.onConnectStart();
            handler.onLog("no WMS server, " + url + " stays pending");
        }
    }

    public void process(PEXEvent event) throws PEXException {
        throw new PEXException(101, "No connection available");
    }

    public void fetchRoundTripTime(RTTHandler handler) throws PEXException {
        throw new PEXException(101, "No connection available");
    }

    public void updateOauthToken(String token, long lastupdtime) {
        this.token = token;
        this.tokenTime = lastupdtime;
    }

    public void hold() {
        hold = true;
    }

    public boolean isHold() {
        return hold;
    }

    public void resume() {
        hold = false;
    }

    public synchronized void shutDown() {
        boolean started = url != null;
        url = null;
        hold = false;
        if (started && handler != null) {
            handler.onDisconnect();
        }
    }
}
