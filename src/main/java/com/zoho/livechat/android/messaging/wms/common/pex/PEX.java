/*
 * Keeps the single PEX connection of the process. init and reconnect build a socket URL from
 * system properties, the credentials and the stored session, and each incoming frame is split into
 * messages. Answers are matched to pending events by id, and each event ends, fails or times out
 * through its own handler; every other message goes to the PEXConnectionHandler. The connection
 * counts as usable only after its first mtype 0 message. That message also refreshes the session,
 * so a later connect resumes it.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;
import com.zoho.livechat.android.messaging.wms.common.websocket.WebSocketHandler;
import com.zoho.livechat.android.messaging.wms.common.websocket.WebSocketV13;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The PEX connection of the process: one web socket to the WMS server over which events are sent
 * and server messages arrive.
 *
 * Every frame from the server is a JSON array of messages. A message carrying "eid" answers the
 * event with that id; the others are pushed to the {@link PEXConnectionHandler}. mtype 0 carries
 * the session ("sid") and its token ("xa"), -5 a forced and -11 a server disconnect.
 */
public class PEX {

    private static PEX instance;

    private PEXConnectionHandler handler;
    private PEXCredentials credentials;
    private WebSocketV13 socket;
    private String url;
    private HashMap<String, String> headers;
    private String sid;
    private String xa;
    private long eventTimeout = 30000L;
    private boolean hold = false;
    /**
     * True only after the first mtype 0 message on the current socket, not when the socket opens;
     * process refuses to send until then.
     */
    private boolean connected = false;
    private boolean shutDown = false;
    /**
     * Events still awaiting their final answer, keyed by id. Socket callbacks, senders and the
     * timeout path all remove entries from it.
     */
    private final Map<String, PEXEvent> events = new ConcurrentHashMap<>();
    private final PEXTimeOutListener timeOutListener = new PEXTimeOutListener(this);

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

    public PEXCredentials getCredentials() {
        return credentials;
    }

    /**
     * @param seconds time an event waits for its answer before its handler gets onTimeOut
     */
    public void setEventTimeout(int seconds) {
        // Multiplying by 1000L keeps the result a long: 3,000,000 seconds gives 3,000,000,000 ms,
        // which is past the int maximum.
        this.eventTimeout = seconds * 1000L;
    }

    public long getEventTimeout() {
        return eventTimeout;
    }

    /**
     * Opens the connection to {@code url}; a session id and token from an earlier connection let
     * the server resume that session.
     */
    public synchronized void init(String url, PEXCredentials credentials, HashMap<String, String> headers, String sid, String xa) throws WMSCommunicationException {
        // Every stored setting is overwritten, including the session. After connect replaces the
        // socket field, callbacks from any earlier socket are ignored.
        this.url = url;
        this.credentials = credentials;
        this.headers = headers;
        this.sid = sid;
        this.xa = xa;
        this.shutDown = false;
        connect();
    }

    /**
     * Null arguments keep the stored values, so reconnect(null, null) resumes the last session
     * received.
     */
    public synchronized void reconnect(String sid, String xa) throws WMSCommunicationException {
        if (url == null) {
            throw new WMSCommunicationException("PEX not initialised");
        }
        if (sid != null) {
            this.sid = sid;
        }
        if (xa != null) {
            this.xa = xa;
        }
        // closeSocket clears the field before closing, so the old socket's onClose fails the
        // current check: it neither fails pending events nor calls onDisconnect.
        closeSocket();
        shutDown = false;
        connect();
    }

    private void connect() throws WMSCommunicationException {
        if (handler != null) {
            handler.onBeforeConnect();
        }
        hold = false;
        connected = false;
        WebSocketV13 webSocket = new WebSocketV13(buildUrl());
        if (headers != null) {
            webSocket.addHeaders(headers);
        }
        final WebSocketV13 current = webSocket;
        webSocket.setHandler(new WebSocketHandler() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onMessage(String message) {
                if (socket == current) {
                    handleFrame(message);
                }
            }

            @Override
            public void onClose(int code) {
                if (socket == current) {
                    handleClose();
                }
            }
        });
        // The field is set before connect, so callbacks that arrive while connecting already pass
        // the current check.
        socket = webSocket;
        webSocket.connect();
    }

    private String buildUrl() {
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? "&" : "?");
        appendParam(sb, "nocache", String.valueOf(System.currentTimeMillis()));
        appendParam(sb, "prd", System.getProperty("pex.prd"));
        appendParam(sb, "config", System.getProperty("pex.config"));
        appendParam(sb, "insid", System.getProperty("insid"));
        appendParam(sb, "pnskey", System.getProperty("pnskey"));
        if (credentials != null) {
            appendParam(sb, "authtype", String.valueOf(credentials.getType()));
            appendParam(sb, "key", credentials.getKey());
            appendParam(sb, "uname", credentials.getUserName());
            appendParam(sb, "dname", credentials.getDisplayName());
            appendParam(sb, "useragent", credentials.getUserAgent());
            Object bundleId = credentials.getAddInfo("bundleid");
            if (bundleId != null) {
                appendParam(sb, "bundleid", bundleId.toString());
            }
        }
        // Empty session values are left out just like null ones.
        if (sid != null && !sid.isEmpty()) {
            appendParam(sb, "i", sid);
        }
        if (xa != null && !xa.isEmpty()) {
            appendParam(sb, "xa", xa);
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static void appendParam(StringBuilder sb, String name, String value) {
        // Unset properties and other null values are skipped. A value that fails to encode is
        // logged and its parameter dropped; URLEncoder writes a space as '+'.
        if (value == null) {
            return;
        }
        try {
            sb.append(name).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    private void handleFrame(String frame) {
        // A single object is handled as a one-message batch; text that is not JSON, or is invalid
        // JSON, is ignored.
        Object data = HttpDataWraper.getObject(frame);
        ArrayList messages;
        if (data instanceof ArrayList) {
            messages = (ArrayList) data;
        } else if (data instanceof Hashtable) {
            messages = new ArrayList();
            messages.add(data);
        } else {
            return;
        }
        ArrayList<String> sequences = new ArrayList<>();
        for (Object item : messages) {
            if (!(item instanceof Hashtable)) {
                continue;
            }
            Hashtable message = (Hashtable) item;
            Object seq = message.get("seq");
            // Only positive seq values are acknowledged. All of a frame's values go out in one ack
            // after every message is handled: seq 4 and 7 give {"s":"4,7"}.
            if (seq != null && LiveChatUtil.getLong(seq) > 0) {
                sequences.add(seq.toString());
            }
            Object eventId = message.get("eid");
            // Only ids still pending count as answers; an answer to an event that has already
            // timed out or failed goes to handleMessage like any other message.
            if (eventId != null && events.containsKey(eventId.toString())) {
                handleEventResponse(events.get(eventId.toString()), message);
            } else {
                handleMessage(message);
            }
        }
        if (!sequences.isEmpty()) {
            Hashtable<String, String> ack = new Hashtable<>();
            ack.put("s", String.join(",", sequences));
            write(HttpDataWraper.getString(ack));
        }
    }

    private void handleMessage(Hashtable message) {
        // A missing mtype becomes -1, which matches no branch, but the message is still passed on.
        int type = message.containsKey("mtype") ? (int) LiveChatUtil.getLong(message.get("mtype")) : -1;
        if (type == 0) {
            Object connectData = message.get("msg");
            if (connectData instanceof Hashtable) {
                Object newSid = ((Hashtable) connectData).get("sid");
                Object newXa = ((Hashtable) connectData).get("xa");
                // Each value is updated only when present; buildUrl sends them as i and xa on the
                // next connect. onConnect fires only for the first mtype 0 message of a socket.
                if (newSid != null) {
                    sid = newSid.toString();
                }
                if (newXa != null) {
                    xa = newXa.toString();
                }
            }
            if (!connected) {
                connected = true;
                if (handler != null) {
                    handler.onConnect();
                }
            }
        } else if (type == -5 || type == -11) {
            // The socket is not closed here; the flag only surfaces through isShutDown.
            shutDown = true;
        }
        if (handler != null) {
            handler.onMessage(message);
        }
    }

    private void handleEventResponse(PEXEvent event, Hashtable message) {
        PEXEventHandler eventHandler = event.getHandler();
        Object error = message.get("err");
        // An error ends the event at once, even in mid-progress. The event is unregistered before
        // its handler gets onFailure and then onComplete with false. A Hashtable error becomes a
        // PEXError directly; any other error becomes code -1 with its text.
        if (error != null) {
            events.remove(event.getId());
            timeOutListener.remove(event);
            if (eventHandler != null) {
                eventHandler.onFailure(error instanceof Hashtable ? new PEXError((Hashtable) error) : new PEXError(-1, String.valueOf(error)));
                eventHandler.onComplete(event.getResponse(), false);
            }
            return;
        }
        Object data = message.get("msg");
        // Parts accumulate in one PEXResponse. For a progressive event, rs 1 means more will
        // follow: the handler gets onProgress and the event stays pending and watched. For
        // example, rs values 1, 1, 0 give two onProgress calls, then onSuccess and
        // onComplete(true). A non-progressive event ends on its first answer, whatever rs says.
        boolean progressive = event.isProgRequest() || event.isProgTask();
        if (event.getResponse() == null) {
            event.setResponse(new PEXResponse(data, progressive));
        } else {
            event.getResponse().addResponse(data);
        }
        boolean inProgress = progressive && LiveChatUtil.getLong(message.get("rs")) == 1;
        if (inProgress) {
            if (eventHandler != null) {
                eventHandler.onProgress(event.getResponse());
            }
            return;
        }
        events.remove(event.getId());
        timeOutListener.remove(event);
        if (eventHandler != null) {
            eventHandler.onSuccess(event.getResponse());
            eventHandler.onComplete(event.getResponse(), true);
        }
    }

    private void handleClose() {
        // With the socket cleared, process fails with 101 until a new socket receives its first
        // mtype 0 message.
        connected = false;
        socket = null;
        failPendingEvents();
        if (handler != null) {
            handler.onDisconnect();
        }
    }

    private void failPendingEvents() {
        // Iterates over a snapshot. Each event is removed before its callbacks run, so
        // handleExpired, which reports only events it can still remove, will not report it again.
        for (PEXEvent event : new ArrayList<>(events.values())) {
            events.remove(event.getId());
            timeOutListener.remove(event);
            PEXEventHandler eventHandler = event.getHandler();
            if (eventHandler != null) {
                eventHandler.onFailure(new PEXError(-1, "Connection closed"));
                eventHandler.onComplete(event.getResponse(), false);
            }
        }
    }

    /**
     * Sends an event; its handler hears of the answer, a failure or a timeout.
     */
    public void process(PEXEvent event) throws PEXException {
        if (socket == null || !connected) {
            throw new PEXException(101, "No connection available");
        }
        PEXEventHandler eventHandler = event.getHandler();
        if (eventHandler != null) {
            eventHandler.onBeforeSend(event);
        }
        // The event is registered before writing, so an answer that arrives before write returns
        // still finds it.
        events.put(event.getId(), event);
        timeOutListener.add(event);
        if (!write(HttpDataWraper.getString(event.getObject()))) {
            // On a failed write the event is unregistered and 102 is thrown; its handler gets no
            // onFailure or onComplete.
            events.remove(event.getId());
            timeOutListener.remove(event);
            throw new PEXException(102, "Unable to send event " + event.getName());
        }
    }

    void handleExpired(PEXEvent event) {
        // Removing first means an event that was already answered or failed is not timed out as
        // well.
        if (events.remove(event.getId()) != null && event.getHandler() != null) {
            event.getHandler().onTimeOut(event);
            event.getHandler().onComplete(event.getResponse(), false);
        }
    }

    private boolean write(String data) {
        // The field is read once, so a concurrent close cannot null it between the check and the
        // write.
        WebSocketV13 webSocket = socket;
        if (webSocket == null) {
            return false;
        }
        try {
            return webSocket.write(data);
        } catch (WMSCommunicationException e) {
            LiveChatUtil.log(e);
            return false;
        }
    }

    public void hold() {
        // Only a socket that has received its first mtype 0 message can be held; resume acts only
        // on a held socket.
        if (socket != null && connected) {
            hold = true;
            socket.hold();
        }
    }

    public boolean isHold() {
        return hold;
    }

    public void resume() {
        if (socket != null && hold) {
            hold = false;
            socket.resume();
        }
    }

    /**
     * Drops the pending answers of the current session; the session itself is left to expire.
     */
    public void interruptResponse() {
        // With the session cleared, buildUrl leaves out i and xa, so the next connect asks for a
        // new session; the open socket is not touched.
        sid = null;
        xa = null;
        failPendingEvents();
    }

    public boolean isShutDown() {
        return shutDown;
    }

    public synchronized void shutDown() {
        // closeSocket nulls the field before closing, so the socket's own onClose is ignored and
        // onDisconnect is called from here once.
        shutDown = true;
        closeSocket();
        failPendingEvents();
        timeOutListener.clear();
        if (handler != null) {
            handler.onDisconnect();
        }
    }

    private void closeSocket() {
        WebSocketV13 webSocket = socket;
        socket = null;
        connected = false;
        hold = false;
        if (webSocket != null) {
            webSocket.close();
        }
    }
}
