/*
 * Keeps one static push connection for the app and turns what arrives on it into callbacks.
 * connect builds the server address from the prefix and domain values of the registered
 * ConnectionHandler and starts the PEX session. The nested WMSPEXConnectionHandler then receives
 * the session's open, close and message events. Messages are decoded by their mtype and routed
 * either to chat handlers found by numeric chat type in wmshandler, or to the single connection,
 * contacts and message handlers. Drops that were not forced start a timer loop that calls
 * pex.reconnect with the stored sid and xa at growing delays. The loop runs until the connection
 * returns or a hold, disconnect or server signal stops it.
 */
package com.zoho.livechat.android.messaging.messenger.comm;

import android.util.Log;

import com.zoho.livechat.android.messaging.messenger.api.BaseChatAPI;
import com.zoho.livechat.android.messaging.messenger.api.config.WmsConfig;
import com.zoho.livechat.android.messaging.messenger.api.constants.MType;
import com.zoho.livechat.android.messaging.messenger.api.constants.UserStatus;
import com.zoho.livechat.android.messaging.messenger.api.handler.BotHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ChannelHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ChatHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ChatInterface;
import com.zoho.livechat.android.messaging.messenger.api.handler.CollaborationHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ConnectionHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ContactsHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.CustomChatHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.EntityChatHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.MessageHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.PresenceGroupHandler;
import com.zoho.livechat.android.messaging.messenger.api.handler.ServiceChatHandler;
import com.zoho.livechat.android.messaging.wms.common.WmsService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEX;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXConnectionHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.OauthToken;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static holder for the connection and its callbacks; nothing is instantiated, and every field is
 * shared by all callers and by the nested event handler.
 */
public class WMSPEXAdapter {

    /**
     * CONNECTING lasts from pex.init until the session reports open or init fails. RECONNECTED is
     * set by onDisconnect after a drop that was not forced, while a retry loop may be pending.
     * connect treats RECONNECTED like DISCONNECTED once it has stopped that loop.
     */
    public enum Status {
        CONNECTING, DISCONNECTED, RECONNECTED, CONNECTED;
    }

    private static final String TAG = "WMSLibrary";
    /**
     * Created once in connect from PEX.getInstance and given the nested handler. disconnect, hold,
     * resume, startReconnect and updateOauthToken dereference it, so they depend on connect having
     * run.
     */
    private static PEX pex;
    /**
     * Set to CONNECTED by onConnect and by the reconnect and network-up messages. Set to
     * DISCONNECTED by disconnect, onDisconnect and a failed init, and to RECONNECTED after an
     * unforced drop. process only forwards events while it is CONNECTED.
     */
    private static Status status = Status.DISCONNECTED;
    /**
     * Set by setNoReconnect, hold, disconnect and an mtype -5 message, and cleared by connect and
     * resume. While it is true, onDisconnect reports a forced drop and the retry timer neither
     * starts nor repeats.
     */
    private static boolean isforcedisconnect = false;
    /**
     * Index into rectime for the next retry delay. schedule keeps it between 0 and 4 so it never
     * passes the last entry, and every path that stops retrying resets it to 0.
     */
    public static int recvar = 0;
    /**
     * Set when onDisconnect starts the retry loop. It is cleared once the connection is back or
     * connect starts fresh, so a second disconnect event does not start a parallel loop.
     */
    public static boolean isreconnect = false;
    /**
     * Runs the retry task. The stop paths and schedule cancel it, and schedule then makes a new
     * Timer because a cancelled java.util.Timer rejects further tasks.
     */
    private static Timer timer;
    /**
     * sid and xa are taken from the mtype 0 message. They are passed to pex.init on the next
     * connect and to pex.reconnect in startReconnect. null means none is known, as at start or
     * after clearSid.
     */
    private static String sid = null;
    private static String xa = null;
    /**
     * Only guards the lazy creation of pex and timer in connect; status and the flags are read and
     * written without it.
     */
    private static Object conLock = new Object();
    /**
     * Retry delays in milliseconds, as Timer.schedule takes them: 5 s, 15 s, 30 s, 60 s, and then
     * 15 min for every later try.
     */
    public static List<Long> rectime = Arrays.asList(5000L, 15000L, 30000L, 60000L, 900000L);
    /**
     * Base address. connect rewrites its host with the handler's prefix and domain values, and a
     * wmsserver system property overrides the result.
     */
    private static String wmsserver = "wss://mms.zoho.com";
    /**
     * Time of the last connect or reconnect attempt, used to log how long opening took. The open,
     * reconnect and network-up messages set it back to 0, so each attempt's timing is logged once.
     */
    private static Long contime = 0L;
    /**
     * Set by an mtype -11 message. The next onDisconnect consumes it, skips the handler callback,
     * leaves status DISCONNECTED and resets the flag.
     */
    private static boolean serverdisconnect = false;
    /**
     * These three are single slots: each register call replaces the previous handler rather than
     * adding another.
     */
    private static ConnectionHandler chandler;
    private static MessageHandler mhandler;
    private static ContactsHandler conthandler;
    /**
     * Chat handlers keyed by handlerType.getNumericType(). Incoming messages find their list by
     * parsing the message's ctype string, so a handler only hears messages whose ctype equals its
     * registered numeric type.
     */
    private static HashMap<Integer, ArrayList<ChatInterface>> wmshandler = new HashMap<>();

    /**
     * Forgets the session so the next connect passes null sid and xa to pex.init, and removes the
     * matching system properties.
     */
    public static void clearSid() {
        sid = null;
        xa = null;
        System.clearProperty("sid");
        System.clearProperty("xa");
        System.clearProperty("insid");
    }

    /**
     * Starts a session only from DISCONNECTED or RECONNECTED. While CONNECTING it only clears the
     * forced flag, and while CONNECTED or held it does nothing. The address is built from the
     * registered ConnectionHandler, so one must be registered before this is called.
     */
    public static void connect(PEXCredentials cred, WmsService wmservice, WmsConfig wmsconfig) throws PEXException {

        synchronized (conLock) {
            if (pex == null) {
                pex = PEX.getInstance();
                pex.setHandler(new WMSPEXConnectionHandler());
            }
            // The stop paths cancel this timer, and schedule replaces it with a fresh one before
            // each retry.
            if (timer == null) {
                timer = new Timer();
            }
        }

        // A held session makes connect return at once, without touching status or the flags.
        if (isHold()) {
            return;
        }

        // No second init starts here; clearing the flag only means that a later drop of the
        // pending attempt can schedule retries again.
        if (status == Status.CONNECTING) {
            isforcedisconnect = false;
        }

        // A drop that was not forced leaves RECONNECTED and may have a retry loop running. That
        // loop is stopped and the index reset, so only the fresh connect below is in flight.
        if (status == Status.RECONNECTED) {
            isreconnect = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
            status = Status.DISCONNECTED;
        }

        // Only this branch opens a session; the flags are cleared so that an unforced drop of this
        // session schedules retries.
        if (status == Status.DISCONNECTED) {
            status = Status.CONNECTING;
            isreconnect = false;
            isforcedisconnect = false;
            String server = wmsserver;

            try {

                URI uri = new URI(wmsserver);
                String scheme = uri.getScheme();
                String host = uri.getHost();

                // Both values come from the connection handler and are read before any null check
                // on it; either may be null to leave that part of the address alone.
                String dclpfx = chandler.getDCLPFX();
                String dclbd = chandler.getDCLBD();

                if (dclpfx != null) {
                    server = scheme + "://" + dclpfx + host;
                }

                if (dclbd != null) {
                    // From just after the leading dot of the matched marker to the end, the text
                    // is replaced by dclbd, so the scheme, prefix and first host labels stay and
                    // only the domain tail changes. If the marker is absent the address is
                    // unchanged. String.replace swaps every occurrence of that tail.
                    int index = server.indexOf(".zoho");
                    if (index >= 0) {
                        server = server.replace(server.substring(index + 1), dclbd);
                    }
                }

            } catch (URISyntaxException ex) {
                // A malformed wmsserver leaves server at the unchanged default, and connect goes
                // on with it.
                Log.e(TAG, Log.getStackTraceString(ex));
            }

            System.setProperty("pex.prd", wmservice.getPrd());
            System.setProperty("pex.config", String.valueOf(wmsconfig.getConfig()));
            HashMap<String, String> headers = new HashMap<>();
            // The headers passed to pex.init carry the device language and a user agent read from
            // the useragent system property, with the literal AND as the default.
            headers.put("Accept-Language", Locale.getDefault().getLanguage());
            headers.put("User-Agent", System.getProperty("useragent", "AND"));
            // A wmsserver system property, when set, wins over the computed address; /pconnect is
            // appended to whichever is used.
            String str = System.getProperty("wmsserver", server);
            pex.setEventTimeout(60);

            try {
                // contime is taken before init so the open and first-message logs can report
                // elapsed milliseconds.
                contime = System.currentTimeMillis();
                chandler.onBeforeconnect();
                if (chandler != null) {
                    chandler.onLog("connect started --->");
                }
                // sid and xa are null on a first connect or after clearSid; otherwise they are the
                // values from the last mtype 0 message.
                pex.init(str + "/pconnect", cred, headers, sid, xa);
            } catch (Exception ex) {
                // Going back to DISCONNECTED lets a later connect try again. If status stayed
                // CONNECTING, connect would never start another init.
                status = Status.DISCONNECTED;
                Log.e(TAG, Log.getStackTraceString(ex));
            }

        }

    }

    /**
     * The drop is marked as forced before shutdown. Any onDisconnect that follows then reports a
     * forced disconnect, clears an OauthToken instance and starts no retries. A shutdown error is
     * only logged.
     */
    public static void disconnect() {
        setNoReconnect();
        try {
            status = Status.DISCONNECTED;
            pex.shutDown();
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Always stops retries and sets the forced flag; pex is asked to hold only while status is
     * CONNECTED.
     */
    public static void hold() {
        setNoReconnect();
        if (status == Status.CONNECTED) {
            try {
                pex.hold();
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * RECONNECTED and CONNECTING both count as not connected here.
     */
    public static boolean isConnected() {
        return (status == Status.CONNECTED);
    }

    /**
     * Returns false when no pex exists yet or when the query fails, so an error counts as not
     * held.
     */
    public static boolean isHold() {
        try {
            if (pex != null) {
                return pex.isHold();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return false;
    }

    /**
     * Throws PEXException with code 101 when not CONNECTED. An error inside pex.process is logged
     * and not rethrown, so callers cannot tell it apart from success.
     */
    public static void process(PEXEvent event) throws PEXException, WMSCommunicationException {
        if (status == Status.CONNECTED) {
            try {
                pex.process(event);
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        } else {
            throw new PEXException(101, "No connection available");
        }
    }

    /**
     * Replaces any earlier contacts handler; contacts and status-change messages are dropped while
     * none is set.
     */
    public static void registerContactsHandler(ContactsHandler handler) {
        WMSPEXAdapter.conthandler = handler;
    }

    /**
     * Adds the handler to the list for its numeric type, creating the list on first use. A handler
     * already present (by equals) is not added twice, and a null type or handler is ignored. The
     * overloads below for the other handler kinds follow the same steps.
     */
    public static void registerHandler(BaseChatAPI.handlerType type, ChatHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            // put matters only for a new list; for an existing list it stores the same object
            // again.
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    /**
     * Custom, cross-product, ACS and unmatched messages reach only this handler and are dropped
     * while it is null.
     */
    public static void registerMessageHandler(MessageHandler handler) {
        WMSPEXAdapter.mhandler = handler;
    }

    /**
     * Resumes any session that is not DISCONNECTED and clears the forced flag so that a later drop
     * retries. Errors, including a missing pex, are only logged.
     */
    public static void resume() {
        try {
            if (status != Status.DISCONNECTED) {
                isforcedisconnect = false;
                pex.resume();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * Shared stop path. The flag blocks onDisconnect from scheduling and the timer task from
     * rescheduling. Cancelling drops any pending task, and recvar 0 makes the next loop start at
     * the shortest delay.
     */
    public static void setNoReconnect() {
        isforcedisconnect = true;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        recvar = 0;
    }

    /**
     * Run by the timer task. contime is reset so the reconnect time can be logged, and a failure
     * is only logged, leaving schedule's loop to try again.
     */
    private static void startReconnect() {
        try {
            contime = System.currentTimeMillis();
            pex.reconnect(sid, xa);
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Removes one handler, by equals, from its type's list. The map entry is dropped once the list
     * is empty, so dispatch finds no list for that ctype.
     */
    public static void unregisterHandler(BaseChatAPI.handlerType type, Object handler) {
        if (type != null) {
            ArrayList<ChatInterface> list = null;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            }
            if (list != null) {
                list.remove(handler);
                if (list.isEmpty()) {
                    wmshandler.remove(type.getNumericType());
                }
            }
        }
    }

    /**
     * pex is not checked for null, so this needs connect to have run first.
     */
    public static void updateOauthToken(String oauthToken, long oauthExpiry) {
        pex.updateOauthToken(oauthToken, oauthExpiry);
    }

    /**
     * Drops every handler registered for the type at once; a type with no entry is left as it is.
     */
    public static void unregisterHandler(BaseChatAPI.handlerType type) {
        if (type != null) {
            if (wmshandler.containsKey(type.getNumericType())) {
                ArrayList<ChatInterface> list = wmshandler.get(type.getNumericType());
                if (list != null) {
                    list.clear();
                }
                wmshandler.remove(type.getNumericType());
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, EntityChatHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, BotHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, CollaborationHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, CustomChatHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, PresenceGroupHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, ServiceChatHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType type, ChannelHandler handler) {
        if (type != null && handler != null) {
            ArrayList<ChatInterface> list;
            if (wmshandler.containsKey(type.getNumericType())) {
                list = wmshandler.get(type.getNumericType());
            } else {
                list = new ArrayList<>();
            }
            if (!list.contains(handler)) {
                list.add(handler);
                wmshandler.put(type.getNumericType(), list);
            }
        }
    }

    /**
     * Replaces the connection handler. connect and the open, reconnect and network-up callbacks
     * call it without a null check, so it must be registered before connect.
     */
    public static void registerHandler(ConnectionHandler handler) {
        WMSPEXAdapter.chandler = handler;
    }

    /**
     * Receives the session's open, close and message callbacks and turns them into status changes,
     * the retry loop and handler calls. Its private constructor means it is only created here, by
     * connect when pex is first made.
     */
    public static class WMSPEXConnectionHandler implements PEXConnectionHandler {

        private WMSPEXConnectionHandler() {
        }

        @Override
        public void onBeforeConnect() {
            chandler.onBeforeconnect();
        }

        /**
         * Marks CONNECTED, stops any retry loop and resets the delay index, then tells the
         * connection handler and logs the time since contime.
         */
        @Override
        public void onConnect() {
            status = Status.CONNECTED;
            isreconnect = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
            chandler.onOpen();
            if (chandler != null) {
                chandler.onLog("onOpen time --->" + (System.currentTimeMillis() - contime));
            }
        }

        /**
         * Status is set first and the token's task stopped. The handler then hears of the drop,
         * unless an mtype -11 message announced it. Only after that does the retry check run.
         */
        @Override
        public void onDisconnect() {
            status = Status.DISCONNECTED;
            PEXCredentials credentials = pex.getCredentials();
            // A token credential's scheduled task is stopped on every drop, forced or not.
            if (credentials != null && credentials instanceof OauthToken) {
                ((OauthToken) credentials).unscheduleTask();
            }
            if (chandler != null && !serverdisconnect) {
                // A forced drop also clears the OauthToken instance and is reported with true. An
                // unforced drop is reported with false and leaves status RECONNECTED, so the next
                // connect stops the loop before starting over.
                if (isforcedisconnect) {
                    if (credentials != null && credentials instanceof OauthToken) {
                        ((OauthToken) credentials).clearInstance();
                    }
                    chandler.onDisconnect(true);
                } else {
                    chandler.onDisconnect(false);
                    status = Status.RECONNECTED;
                }
            }
            // The server flag is consumed here, so it affects only one disconnect.
            serverdisconnect = false;
            try {
                // Retries start only when none are running, the drop was not forced and the
                // session is not held; a failing pex.isHold is logged and no retry starts.
                if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
                    isreconnect = true;
                    schedule();
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        /**
         * Parses mtype, checks for a background app, then dispatches on mtype. Any exception
         * during dispatch, such as a missing key, a failed cast or a null ctype given to
         * Integer.valueOf, is logged and the message dropped. Handlers later in the same list are
         * then skipped.
         */
        @Override
        public void onMessage(Hashtable recv) {

            int mtypeInt;
            try {
                // An absent or non-numeric mtype ends processing right away, before the background
                // check.
                mtypeInt = Integer.parseInt(recv.get("mtype").toString());
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return;
            }

            try {
                // If the app is in the background, retries stop and a connected session is put on
                // hold on each message; the message itself is still dispatched below.
                if (chandler != null && chandler.isAppinBackground()) {
                    setNoReconnect();
                    hold();
                }
            } catch (Exception e1) {
                try {
                    Log.e(TAG, Log.getStackTraceString(e1));
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    return;
                }
            }

            try {
                // contime stays nonzero until the open, reconnect or network-up message clears it,
                // so every message in that window logs its mtype.
                if (contime != 0 && chandler != null) {
                    chandler.onLog("onConnect first mtype --->" + mtypeInt);
                }

                // connection established
                if (mtypeInt == 0) {
                    // The first open message after connect logs the elapsed time and clears
                    // contime, so later open messages do not log it again.
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onConnect time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }
                    // Optional fields go into meta only when present, because a Hashtable rejects
                    // null values; uname, orgid and rsid are passed as they are.
                    Hashtable<String, String> meta = new Hashtable<>();
                    String uname, orgid, resid, deprecated, nodeid, emailid, type, ttl;
                    // With no connection handler registered, nothing is read here, and sid and xa
                    // keep their old values.
                    if (chandler != null) {
                        Hashtable msg = (Hashtable) recv.get("msg");
                        uname = (String) msg.get("uname");
                        orgid = (String) msg.get("orgid");
                        resid = (String) msg.get("rsid");
                        deprecated = (String) msg.get("deprecated");
                        if (deprecated != null) {
                            meta.put("deprecated", deprecated);
                        }
                        nodeid = (String) msg.get("nname");
                        if (nodeid != null) {
                            meta.put("nname", nodeid);
                        }
                        // Kept in the static fields for the next pex.init and for startReconnect.
                        xa = (String) msg.get("xa");
                        emailid = (String) msg.get("emailid");
                        if (emailid != null) {
                            meta.put("emailid", emailid);
                        }
                        sid = (String) msg.get("sid");
                        type = (String) msg.get("t");
                        if (type != null) {
                            meta.put("t", type);
                        }
                        ttl = (String) msg.get("ttl");
                        if (ttl != null) {
                            meta.put("ttl", ttl);
                        }
                        chandler.onConnect(uname, orgid, resid, sid, xa, meta);
                    }
                } else if (mtypeInt == -3) {// reconnected
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onReconnect time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }

                    // Same reset as onConnect (CONNECTED, loop stopped, shortest delay next time),
                    // followed by onReconnect.
                    status = Status.CONNECTED;
                    isreconnect = false;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();

                    }
                    recvar = 0;
                    chandler.onReconnect();
                } else if (mtypeInt == -4) {// network up
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onNetworkUp time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }
                    // The same reset again, followed by onNetworkUp.
                    status = Status.CONNECTED;
                    isreconnect = false;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    recvar = 0;
                    chandler.onNetworkUp();
                } else if (mtypeInt == -11) {// the next disconnect comes from the server
                    // Nothing is dispatched for this message.
                    serverdisconnect = true;
                    return;

                } else if (mtypeInt == MType.WM_JOIN.getNumericType()) {
                    // All fields are cast to String except users and context; context and
                    // customgroup go into meta only when present.
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    String ctype = (String) messagemap.get("ctype");
                    String chid = (String) messagemap.get("chid");
                    String custom = (String) messagemap.get("customgroup");
                    String title = (String) messagemap.get("title");
                    String history = (String) messagemap.get("history");
                    String pcount = (String) messagemap.get("pcount");
                    String blockpnsinterval = (String) messagemap.get("blockpnsinterval");
                    ArrayList<Object> userlist = (ArrayList<Object>) messagemap.get("users");
                    String addinfo = (String) messagemap.get("addinfo");
                    Hashtable<String, Object> meta = new Hashtable<>();
                    Object context = messagemap.get("context");
                    if (context != null) {
                        meta.put("context", context);
                    }
                    if (custom != null) {
                        meta.put("customgroup", custom);
                    }
                    // Example: a ctype of "3" looks up key 3. With no handler registered for that
                    // numeric type, the join is dropped without a callback.
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onJoin(chid, title, history, userlist, blockpnsinterval, addinfo, pcount, meta);
                        }
                    }
                } else if (mtypeInt == MType.WM_TXT_MSG.getNumericType()) {
                    String ctype, chid, uname, msgid, msguid, time, dname, mobile, history;
                    Object message, msgmeta;
                    boolean isNC = false;
                    // metainfo is renewed for each entry of a batch, so a key set by one entry
                    // does not reach the entries after it.
                    Hashtable metainfo = new Hashtable<>();//No I18N
                    // A message carries either msglist, a batch, or its fields at top level, which
                    // are then treated as a batch of one. ctype and nc come from the outer message
                    // and apply to every entry.
                    Hashtable msg = (Hashtable) recv.get("msg");
                    ctype = (String) msg.get("ctype");
                    if (msg.containsKey("nc")) {
                        isNC = Boolean.parseBoolean((String) msg.get("nc"));
                    }
                    ArrayList<Hashtable<String, Object>> contentlist = new ArrayList<>();
                    if (msg.containsKey("msglist")) {
                        contentlist = (ArrayList<Hashtable<String, Object>>) msg.get("msglist");
                    } else {
                        contentlist.add(msg);
                    }
                    for (Hashtable content : contentlist) {
                        metainfo = new Hashtable<>();//No I18N
                        chid = (String) content.get("chid");
                        uname = (String) content.get("sender");
                        dname = (String) content.get("dname");
                        String customgroup = (String) content.get("customgroup");
                        message = content.get("msg");
                        msgmeta = content.get("meta");

                        try {
                            // The flag is cast to Boolean. A value of another type is logged, and
                            // the entry carries on without unread.
                            if (content.containsKey("includesenderinunread")) {
                                if ((Boolean) content.get("includesenderinunread")) {
                                    metainfo.put("unread", true);
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }

                        msgid = (String) content.get("msgid");
                        msguid = (String) content.get("msguid");

                        // -1 means no revision. version wins over revision when both exist, so
                        // version 3 and revision 7 give 3. A non-Integer value leaves -1, and
                        // nothing is stored.
                        int revision = -1;
                        try {
                            if (content.containsKey("version")) {
                                Integer version = (Integer) content.get("version");
                                revision = version.intValue();
                            } else if (content.containsKey("revision")) {
                                Integer revisionInt = (Integer) content.get("revision");
                                revision = revisionInt.intValue();
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }
                        if (revision != -1) {
                            metainfo.put("revision", revision);
                        }

                        if (customgroup != null) {
                            metainfo.put("customgroup", customgroup);
                        }

                        mobile = (String) content.get("m");
                        String msgxs = (String) content.get("h");
                        history = (String) content.get("history");
                        // String.valueOf turns a missing time into the text "null" rather than
                        // null.
                        time = String.valueOf(content.get("time"));

                        // an entry may carry its own message type
                        if (content.containsKey("mtype")) {
                            // The value is cast to String and parsed. A non-numeric value throws,
                            // and the outer catch drops the rest of the batch.
                            mtypeInt = Integer.parseInt((String) content.get("mtype"));
                        }

                        Object histime = content.get("lmsgtime");
                        if (histime != null) {
                            metainfo.put("lmsgtime", histime);
                        }

                        if (msgxs != null) {
                            metainfo.put("h", msgxs);
                        }

                        if (content.containsKey("temp_info")) {
                            metainfo.put("temp_info", content.get("temp_info"));
                        }

                        // translations is added only when at least one of the three keys exists,
                        // so handlers see either a non-empty table or no entry.
                        Hashtable<String, Object> translationTable = new Hashtable<>();
                        try {
                            if (content.containsKey("language_detection_version")) {
                                translationTable.put("language_detection_version", content.get("language_detection_version"));
                            }
                            if (content.containsKey("detected_language")) {
                                translationTable.put("detected_language", content.get("detected_language"));
                            }
                            if (content.containsKey("translation")) {
                                translationTable.put("translation", content.get("translation"));
                            }
                            if (!translationTable.isEmpty())
                                metainfo.put("translations", translationTable);
                        } catch (Exception ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }

                        String addinfo = (String) content.get("addinfo");

                        // The entry's mtype picks the callback. Text entries go to onMessage,
                        // attachment entries go to onAttachment with their mod value, and any
                        // other type is skipped.
                        ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                        if (list != null) {
                            if (mtypeInt == MType.WM_TXT_MSG.getNumericType()) {
                                for (ChatInterface obj : list) {
                                    obj.onMessage(chid, uname, dname, history, message, msgid, msguid, time, isNC, addinfo, msgmeta, mobile, metainfo);
                                }
                            } else if (mtypeInt == MType.WM_NFY_ATTACH.getNumericType()) {
                                String mod = (String) content.get("mod");
                                for (ChatInterface obj : list) {
                                    obj.onAttachment(chid, uname, dname, message, msgid, msguid, history, mod, isNC, time, addinfo, msgmeta, mobile, metainfo);
                                }
                            }
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_ATTACH.getNumericType()) {
                    // Attachment messages follow the same batch rules as text messages, with the
                    // same unread and version-over-revision handling, but always call
                    // onAttachment.
                    String ctype, chid, uname, msgid, msguid, time, mod, mobile;
                    boolean isNC = false;
                    Hashtable metainfo = new Hashtable<>();//No I18N
                    Hashtable msg = ((Hashtable) recv.get("msg"));
                    ctype = (String) msg.get("ctype");
                    if (msg.containsKey("nc")) {
                        isNC = Boolean.parseBoolean((String) msg.get("nc"));
                    }
                    ArrayList<Hashtable<String, Object>> contentlist = new ArrayList<>();
                    if (msg.containsKey("msglist")) {
                        contentlist = (ArrayList<Hashtable<String, Object>>) msg.get("msglist");
                    } else {
                        contentlist.add(msg);
                    }
                    for (Hashtable content : contentlist) {
                        chid = (String) content.get("chid");
                        uname = (String) content.get("sender");
                        String customgroup = (String) content.get("customgroup");
                        Object msgmeta = content.get("meta");
                        time = String.valueOf(content.get("time"));
                        mod = (String) content.get("mod");
                        mobile = (String) content.get("m");
                        String msgxs = (String) content.get("h");
                        String history = (String) content.get("history");
                        msgid = (String) content.get("msgid");
                        msguid = (String) content.get("msguid");

                        Object histime = content.get("lmsgtime");
                        if (histime != null) {
                            metainfo.put("lmsgtime", histime);
                        }
                        if (msgxs != null) {
                            metainfo.put("h", msgxs);
                        }

                        try {
                            if (content.containsKey("includesenderinunread")) {
                                if ((Boolean) content.get("includesenderinunread")) {
                                    metainfo.put("unread", true);
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }

                        int revision = -1;
                        try {
                            if (content.containsKey("version")) {
                                Integer version = (Integer) content.get("version");
                                revision = version.intValue();
                            } else if (content.containsKey("revision")) {
                                Integer revisionInt = (Integer) content.get("revision");
                                revision = revisionInt.intValue();
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }
                        if (revision != -1) {
                            metainfo.put("revision", revision);
                        }

                        if (customgroup != null) {
                            metainfo.put("customgroup", customgroup);
                        }

                        String addinfo = (String) content.get("addinfo");
                        String dname = (String) content.get("dname");
                        Object message = content.get("msg");

                        ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                        if (list != null) {
                            for (ChatInterface obj : list) {
                                obj.onAttachment(chid, uname, dname, message, msgid, msguid, history, mod, isNC, time, addinfo, msgmeta, mobile, metainfo);
                            }
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_USERSTATUS.getNumericType()) {
                    // The local status is the string from the message; inside this branch it hides
                    // the static connection status.
                    String chid, uname, scode, smsg, status, dname;
                    Hashtable messagemap;
                    messagemap = (Hashtable) recv.get("msg");

                    chid = (String) messagemap.get("chid");
                    uname = (String) messagemap.get("uname");
                    dname = (String) messagemap.get("dname");
                    scode = (String) messagemap.get("scode");
                    smsg = (String) messagemap.get("smsg");
                    status = (String) messagemap.get("status");
                    String ctype = (String) messagemap.get("ctype");

                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            // "1" calls onMemberIn, "0" calls onMemberOut and any other value
                            // calls neither. A missing status throws, and the outer catch drops
                            // the message.
                            if (status.equals("1")) {
                                obj.onMemberIn(chid, uname, dname, new UserStatus(scode, smsg));
                            } else if (status.equals("0")) {
                                obj.onMemberOut(chid, uname, dname, new UserStatus(scode, smsg));
                            }
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_MEMBERADD.getNumericType()) {
                    String chid, uname, nname, ctype, pnscount, time;
                    ArrayList<Object> userlist;
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    chid = (String) messagemap.get("chid");
                    time = (String) messagemap.get("time");
                    // opruser must be present or the outer catch drops the message; its zuid, when
                    // present, replaces its uname as the acting user.
                    Hashtable opruser = (Hashtable) messagemap.get("opruser");
                    pnscount = (String) messagemap.get("pcount");
                    uname = (String) opruser.get("uname");
                    if (opruser.containsKey("zuid")) {
                        uname = (String) opruser.get("zuid");
                    }
                    nname = (String) opruser.get("nname");
                    userlist = (ArrayList<Object>) messagemap.get("users");
                    ctype = (String) messagemap.get("ctype");
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onMembersAdded(chid, uname, nname, userlist, pnscount, time);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_MEMBERDELETE.getNumericType()) {
                    // Same layout and zuid rule as a member add, ending in onMembersDeleted.
                    String chid, uname, nname, ctype, pnscount, time;
                    ArrayList<Object> userlist;
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    chid = (String) messagemap.get("chid");
                    time = (String) messagemap.get("time");
                    Hashtable opruser = (Hashtable) messagemap.get("opruser");
                    pnscount = (String) messagemap.get("pcount");
                    uname = (String) opruser.get("uname");
                    if (opruser.containsKey("zuid")) {
                        uname = (String) opruser.get("zuid");
                    }
                    nname = (String) opruser.get("nname");
                    userlist = (ArrayList<Object>) messagemap.get("users");
                    ctype = (String) messagemap.get("ctype");

                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onMembersDeleted(chid, uname, nname, userlist, pnscount, time);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_INVITE.getNumericType()) {//invite
                    // Invite and remove messages carry flat chid, zuid and nname fields, and call
                    // onInvite and onRemove.
                    String chid, zuid, nname, ctype;
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    chid = (String) messagemap.get("chid");
                    zuid = (String) messagemap.get("zuid");
                    nname = (String) messagemap.get("nname");
                    ctype = (String) messagemap.get("ctype");
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onInvite(chid, zuid, nname);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_REMOVE.getNumericType()) {//remove
                    String chid, zuid, nname, ctype;
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    chid = (String) messagemap.get("chid");
                    zuid = (String) messagemap.get("zuid");
                    nname = (String) messagemap.get("nname");
                    ctype = (String) messagemap.get("ctype");

                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onRemove(chid, zuid, nname);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_INFOMSG.getNumericType()) {//info message
                    String chid, zuid, nname, ctype, mode, access, title, time;
                    Hashtable userinfo;
                    Hashtable messagemap = (Hashtable) recv.get("msg");
                    chid = (String) messagemap.get("chid");
                    // The payload nests a second msg table holding mode, title, access, opruser
                    // and userslist; msgid is read from the outer msguid key.
                    Hashtable json = (Hashtable) messagemap.get("msg");
                    mode = (String) json.get("mode");
                    title = (String) json.get("title");
                    access = (String) json.get("access");
                    userinfo = (Hashtable) json.get("opruser");
                    zuid = (String) userinfo.get("zuid");
                    nname = (String) userinfo.get("nname");
                    ctype = (String) messagemap.get("ctype");
                    String msgid = (String) messagemap.get("msguid");
                    String addtl = (String) messagemap.get("addinfo");
                    time = (String) messagemap.get("time");
                    Object userslist = json.get("userslist");

                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            // For modes containing any of the four markers, the handler gets the
                            // inner msg value. Other modes, including null, get userslist in the
                            // same position.
                            if (mode != null && (mode.contains("CALLNOTIFICATION") || mode.contains("CHANNEL_MENTION") || mode.contains("CALL_INFO") || mode.contains("MESSAGE_PINNED"))) {
                                obj.onInfoMessage(chid, mode, access, title, zuid, nname, json.get("msg"), time, msgid, addtl);
                            } else {
                                obj.onInfoMessage(chid, mode, access, title, zuid, nname, userslist, time, msgid, addtl);
                            }
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_TYPING.getNumericType()) {
                    Hashtable ht = (Hashtable) recv.get("msg");
                    String ctype, chid, oc = (String) ht.get("oc");
                    // oc holds colon-separated parts: chid, ctype, uname, then a rest kept whole
                    // by the limit of 4. For example, "c1:3:u9:a:b" gives chid c1, ctype 3, uname
                    // u9 and rest a:b. With fewer than three parts, the access throws and the
                    // outer catch drops the message.
                    String[] splits = oc.split(":", 4);
                    chid = splits[0];
                    ctype = splits[1];
                    String uname = splits[2];
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onTyping(chid, uname);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_IDLE.getNumericType()) {
                    String ctype, chid, uname;
                    Hashtable ht = (Hashtable) recv.get("msg");
                    String oc = (String) ht.get("oc");
                    // Same oc layout as the typing message; only the callback differs.
                    String[] splits = oc.split(":", 4);
                    chid = splits[0];
                    ctype = splits[1];
                    uname = splits[2];
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onIdle(chid, uname);
                        }
                    }

                } else if (mtypeInt == MType.WM_NFY_TXTENTRD.getNumericType()) {
                    String ctype, chid, uname;
                    Hashtable ht = (Hashtable) recv.get("msg");
                    String oc = (String) ht.get("oc");
                    String[] splits = oc.split(":", 4);
                    chid = splits[0];
                    ctype = splits[1];
                    uname = splits[2];
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onTextEntered(chid, uname);
                        }
                    }
                } else if (mtypeInt == MType.WM_NFY_TITLECHANGE.getNumericType()) {
                    String ctype, chid, uname, title, time;
                    Hashtable ht = (Hashtable) recv.get("msg");
                    String oc = (String) ht.get("oc");
                    String[] splits = oc.split(":", 4);
                    chid = splits[0];
                    ctype = splits[1];
                    uname = splits[2];
                    // The title comes from the nested msg table and the time from the outer one.
                    title = (String) ((Hashtable) ht.get("msg")).get("title");
                    time = (String) ht.get("time");
                    ArrayList<ChatInterface> list = wmshandler.get(Integer.valueOf(ctype));
                    if (list != null) {
                        for (ChatInterface obj : list) {
                            obj.onTitleChange(chid, uname, title, time);
                        }
                    }
                } else if (mtypeInt == MType.WM_CONTACTS_MSG.getNumericType()) {
                    Hashtable msg = (Hashtable) recv.get("msg");
                    String status = (String) msg.get("status");
                    String zuid = (String) msg.get("zuid");
                    String uname = (String) msg.get("uname");
                    String email = (String) msg.get("email");
                    String dname = (String) msg.get("dname");
                    String st = (String) msg.get("st");
                    String scode = (String) msg.get("scode");
                    String smsg = (String) msg.get("smsg");
                    // Contacts messages reach only the contacts handler: -1 calls onInvite, 10
                    // onAccept, -4 onDelete, -3 onAdd and -5 onRemove. Any other status goes to
                    // the message handler, and nothing is dispatched at all while no contacts
                    // handler is set.
                    if (conthandler != null) {
                        if (status.equals("-1")) {
                            conthandler.onInvite(zuid, uname, dname, email, st, scode, smsg);
                        } else if (status.equals("10")) {
                            conthandler.onAccept(zuid, uname, dname, email, st, scode, smsg);
                        } else if (status.equals("-4")) {
                            conthandler.onDelete(zuid, uname, dname, email, st, scode, smsg);
                        } else if (status.equals("-3")) {
                            conthandler.onAdd(zuid, uname, dname, email, st, scode, smsg);
                        } else if (status.equals("-5")) {
                            conthandler.onRemove(zuid, uname, dname, email, st, scode, smsg);
                        } else if (mhandler != null) {
                            mhandler.onMessage(mtypeInt, msg);
                        }
                    }

                } else if (mtypeInt == MType.WM_STATUS_CHANGE.getNumericType()) {
                    String uname = "", note = null, scode, smsg;
                    Hashtable msg = (Hashtable) recv.get("msg");
                    String s1 = (String) msg.get("s");
                    String name = (String) msg.get("dname");
                    // s is split on colons into at most five parts: part 0 is the user, part 1
                    // smsg, part 3 scode and part 4 an optional note, and part 2 is not read. For
                    // example, "u7:away:x:2:lunch" gives smsg away, scode 2 and note lunch. Four
                    // parts leave note null, and fewer parts throw.
                    String[] splits = s1.split(":", 5);
                    uname = splits[0];
                    scode = splits[3];
                    smsg = splits[1];
                    if (splits.length == 5) {
                        note = splits[4];
                    }
                    if (conthandler != null) {
                        // The user value is passed as both of the first two arguments.
                        conthandler.onStatusChange(uname, uname, name, scode, smsg, note);
                    }

                } else if (mtypeInt == MType.WM_CUSTOM_MSG.getNumericType()) {

                    // The whole payload is passed on untyped; it is dropped when no message
                    // handler is set.
                    Object newmsg = recv.get("msg");
                    if (mhandler != null) {
                        mhandler.onCustomMessage(newmsg);
                    }

                } else if (mtypeInt == MType.WM_CROSSPRD_MSG.getNumericType()) {

                    Object newmsg = recv.get("msg");
                    // The top-level prd value is wrapped in a WmsService for the handler,
                    // alongside the raw payload.
                    String serv = (String) recv.get("prd");
                    if (mhandler != null) {
                        mhandler.onCrossProductMessage(new WmsService(serv), newmsg);
                    }

                } else if (mtypeInt == MType.ZOHO_MSG.getNumericType()) {

                    // The payload is read by upper-case keys and passed on unchanged; missing keys
                    // arrive as null.
                    Hashtable newmsg = (Hashtable) recv.get("msg");
                    String serv = (String) recv.get("prd");
                    Object msg = newmsg.get("MSG");
                    String url = (String) newmsg.get("URL");
                    String urlstring = (String) newmsg.get("URLSTRING");
                    String category = (String) newmsg.get("CATEGORY");
                    String sender = (String) newmsg.get("SENDER");
                    Object attachment = newmsg.get("ATTACHMENTS");
                    String params = (String) newmsg.get("PARAMS");
                    String id = (String) newmsg.get("ID");
                    String dname = (String) newmsg.get("DNAME");
                    String orgs = (String) newmsg.get("ORGS");
                    String groups = (String) newmsg.get("GROUPS");

                    if (mhandler != null) {
                        mhandler.onZohoMessage(new WmsService(serv), msg, url, urlstring, category, sender, attachment, params, id, dname, orgs, groups);
                    }

                } else if (mtypeInt == MType.WM_ACS_MSG.getNumericType()) {
                    // Only the payload's type and data are read; other keys are ignored.
                    Hashtable newmsg = (Hashtable) recv.get("msg");
                    String type = (String) newmsg.get("type");
                    Object data = newmsg.get("data");
                    if (mhandler != null) {
                        mhandler.onACSMessage(type, data);
                    }

                } else if (mtypeInt == MType.WM_CONTACTS_UPDATE.getNumericType() || mtypeInt == MType.WM_CONTACTS_DETAILS.getNumericType()) {
                    // The count comes from the top-level meta table, not from msg, and stays null
                    // when either is missing. An update calls onReinit with it, and a details
                    // message calls onUpdate without it.
                    Hashtable msg = (Hashtable) recv.get("msg");
                    String count = null;
                    if (recv.containsKey("meta")) {
                        Hashtable meta = (Hashtable) recv.get("meta");
                        if (meta.containsKey("count")) {
                            count = String.valueOf(meta.get("count"));
                        }
                    }
                    if (conthandler != null) {
                        if (mtypeInt == MType.WM_CONTACTS_UPDATE.getNumericType()) {
                            conthandler.onReinit(msg, count);
                        } else {
                            conthandler.onUpdate(msg);
                        }
                    }
                } else if (mtypeInt == -1) {// reconnect without a session unless held
                    // null is passed for sid and xa, so the stored session values are not used for
                    // this attempt. Only WMSCommunicationException is caught here; anything else
                    // goes to the outer catch.
                    if (!pex.isHold()) {
                        try {
                            pex.reconnect(null, null);
                        } catch (WMSCommunicationException ex) {
                            Log.e(TAG, Log.getStackTraceString(ex));
                        }
                    }
                } else if (mtypeInt == -5) {// stop reconnecting, then pass the message on
                    // Has the same effect as setNoReconnect, done inline, before the message is
                    // forwarded.
                    isforcedisconnect = true;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    recvar = 0;
                    Object newmsg = recv.get("msg");
                    if (mhandler != null) {
                        mhandler.onMessage(mtypeInt, newmsg);
                    }

                } else {
                    // Any mtype not matched above is forwarded raw to the message handler, or
                    // dropped if none is registered.
                    Object newmsg = recv.get("msg");
                    if (mhandler != null) {
                        mhandler.onMessage(mtypeInt, newmsg);
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }

        /**
         * Replaces the timer and schedules one reconnect after rectime.get(recvar) milliseconds.
         * The task then advances recvar, capped at 4, and reschedules itself while the connection
         * is not back, retries are active and nothing forced a stop. So delays run 5 s, 15 s, 30 s
         * and 60 s, then 900 s for every later try.
         */
        public void schedule() {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startReconnect();
                    // The cap keeps recvar a valid index into the five-entry rectime.
                    if (recvar < 4) {
                        recvar++;
                    }
                    // The check runs right after reconnect returns. A connection that opens later
                    // is handled by onConnect or the reconnect message, which cancel the timer and
                    // clear isreconnect.
                    if (status != Status.CONNECTED && isreconnect && !isforcedisconnect) {
                        schedule();
                    }
                }

            }, rectime.get(recvar));
        }

    }

}
