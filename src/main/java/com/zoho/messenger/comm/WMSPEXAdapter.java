/*
 * Connects a chat client to a PEX connection and routes what the server sends to registered
 * handlers. connect() builds a websocket URL from the ConnectionHandler's domain settings, or from
 * a redirect domain the server sent earlier. It then sets up the shared PEX instance with the
 * inner callback class and starts it with the stored sid and xa. The callback's onMessage reads
 * the numeric mtype of each incoming Hashtable frame. Some frame types update connection state
 * (sid, xa, status, redirect domain, flags). Others are unpacked and passed to ChatInterface lists
 * keyed by chat type, or to the contacts or message handler. After a disconnect that was not
 * forced and while the connection is not held, a Timer chain retries with growing delays from
 * rectime until status returns to CONNECTED. Register handlers before connect, because connect
 * reads the ConnectionHandler's domain and throws without it.
 */
package com.zoho.messenger.comm;

import android.util.Log;

import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.constants.MType;
import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.BotHandler;
import com.zoho.messenger.api.handler.ChannelHandler;
import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.ChatInterface;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.ContactsHandler;
import com.zoho.messenger.api.handler.CustomChatHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.PresenceGroupHandler;
import com.zoho.messenger.api.handler.ServiceChatHandler;
import com.zoho.messenger.api.handler.ThreadHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXConnectionHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.RTTHandler;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class WMSPEXAdapter {

    /**
     * CONNECTING is set just before init. CONNECTED is set by the connect callbacks and by the -3
     * and -4 frames. RECONNECTED is set by onDisconnect after a disconnect that was not forced,
     * and connect() treats it as a cue to reset to DISCONNECTED before starting over.
     */
    public enum Status {
        CONNECTING, DISCONNECTED, RECONNECTED, CONNECTED
    }

    private final static String TAG = "WMSLibrary";
    /**
     * Index into rectime for the next retry delay. Each timer run raises it by one, capped at 3.
     * onConnect, the -3 and -4 frames, setNoReconnect and connect after RECONNECTED all set it
     * back to 0.
     */
    public int recvar = 0;
    /**
     * True while a retry chain is active, so a second onDisconnect does not start a parallel
     * chain. It is cleared when a connection comes back or connect() starts fresh.
     */
    public boolean isreconnect = false;
    /**
     * Retry delays in milliseconds, indexed by recvar. Worked through: the first retry waits 3000,
     * then 5000, 15000 and 30000. Because recvar stops at 3, every later retry also waits 30000.
     * Arrays.asList gives a fixed-size list, so entries can be replaced but not added.
     */
    public List<Long> rectime = Arrays.asList(3000L, 5000L, 15000L,
            30000L);
    /**
     * Created lazily in connect() from PEX.getInstance(). The methods other than connect and
     * isHold use it directly, so they expect connect() to have run first.
     */
    private PEX pex;
    private Status status = Status.DISCONNECTED;
    /**
     * Set by setNoReconnect and by a -5 frame. While true, onDisconnect reports a forced
     * disconnect to the ConnectionHandler and starts no retry chain. connect() and resume() clear
     * it again.
     */
    private boolean isforcedisconnect = false;
    /**
     * Session id taken from the mtype 0 frame. It is passed back to init and reconnect so the
     * server can resume the session; clearSid resets it.
     */
    private String sid = null;
    /**
     * Value taken with sid from the mtype 0 frame and handled the same way: sent on init and
     * reconnect, reset by clearSid.
     */
    private String xa = null;
    /**
     * A cancelled Timer cannot accept new tasks, so schedule() replaces it each time instead of
     * reusing it.
     */
    private Timer timer;
    /**
     * Held around pex creation and around the status and timer updates that end or continue a
     * retry chain. This keeps the timer thread's check of status consistent with those updates.
     */
    private Object conLock = new Object();
    /**
     * Start time of the latest connect or reconnect attempt. The first mtype 0, -3 or -4 frame
     * logs the time elapsed since then and resets it to 0, so only the first such frame after an
     * attempt logs a duration.
     */
    private Long contime = 0L;
    private ConnectionHandler chandler;
    private MessageHandler mhandler;
    private ContactsHandler conthandler;
    /**
     * Set by -11 and -25 frames. The next onDisconnect then skips the ConnectionHandler's
     * onDisconnect callback and clears the flag. Retry scheduling is unaffected.
     */
    private boolean serverdisconnect = false;
    /**
     * Maps a handler type's numeric value to its listeners. Frames carry the chat type as a string
     * such as ctype, which is parsed with Integer.valueOf to look up this map.
     */
    private HashMap<Integer, ArrayList<ChatInterface>> wmshandler = new HashMap<Integer, ArrayList<ChatInterface>>();
    /**
     * Host sent by a -25 frame. Once set, connect() uses it in place of subdomain.domain, and
     * startReconnect passes it to pex.reconnect.
     */
    private String updomain = null;
    private boolean compressionenabled = false;
    private int logLevel = 1;

    /**
     * The one callback object given to PEX, created in connect() the first time pex is set up. Its
     * methods change the adapter's fields directly.
     */
    public class WMSPEXConnectionHandler implements PEXConnectionHandler {

        private WMSPEXConnectionHandler() {
        }

        @Override
        public void onBeforeConnect() {
            if (chandler != null) {
                chandler.onLog("connect started onBeforeConnect--->");
            }
            chandler.onBeforeconnect();
        }

        /**
         * Marks the link live under conLock and stops any retry chain, so a timer run that is
         * already pending sees CONNECTED and does not reschedule. recvar goes back to 0, so a
         * later outage starts again at the 3000 ms delay.
         */
        @Override
        public void onConnect() {
            synchronized (conLock) {
                status = Status.CONNECTED;
                isreconnect = false;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
            }
            recvar = 0;
            chandler.onOpen();
            if (chandler != null) {
                chandler.onLog("onOpen time --->" + (System.currentTimeMillis() - contime));
            }
        }

        @Override
        public void onConnectStart() {
            if (chandler != null) {
                chandler.onLog("connect started onConnectStart--->");
            }
        }

        /**
         * Runs on every transport drop. It stops the OAuth refresh task first. It then reports the
         * disconnect unless a server frame asked for silence. Finally it starts the retry chain
         * unless reconnect was disabled, a chain is already running, or the connection is held.
         */
        @Override
        public void onDisconnect() {
            status = Status.DISCONNECTED;
            // Only OauthToken credentials have a refresh task to unschedule; other credential
            // types are left alone.
            PEXCredentials credentials = pex.getCredentials();
            if (credentials != null && credentials instanceof OauthToken) {
                ((OauthToken) credentials).unscheduleTask();
            }
            if (chandler != null && !serverdisconnect) {
                // A forced disconnect also clears the OauthToken instance and is reported as true.
                // Otherwise the status becomes RECONNECTED, which connect() later recognises.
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
            // Reset here so the suppression applies to exactly one disconnect.
            serverdisconnect = false;
            try {
                // The PEX hold check keeps a held connection from being retried. isreconnect is
                // set before schedule() so a repeated callback does not start a second chain.
                if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
                    isreconnect = true;
                    schedule();
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        @Override
        public void onLog(String message) {
            if (chandler != null) {
                chandler.onLog(message);
            }
        }

        /**
         * Dispatches one frame. The mtype is read from its string form, so a frame without mtype
         * throws and is dropped by the outer catch. Each branch has its own try block, so a bad
         * field drops only that frame's dispatch. Branches whose callbacks change connection state
         * also update status and the timer.
         */
        @Override
        public void onMessage(Hashtable result) {
            try {
                Integer mtype = Integer.valueOf(result.get("mtype")
                        .toString());
                try {
                    // Checked on every frame before dispatch. If the app is in the background,
                    // reconnect is disabled and the connection is held, but the current frame is
                    // still dispatched.
                    if (chandler != null && chandler.isAppinBackground()) {
                        setNoReconnect();
                        hold();
                    }
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                if (contime != 0) {
                    if (chandler != null) {
                        chandler.onLog("onConnect first mtype --->" + mtype);
                    }
                }
                // mtype 0 carries the session details. sid and xa are overwritten even when
                // missing, which means the next init or reconnect sends null for them. Optional
                // keys reach the ConnectionHandler only when present.
                if (mtype == 0) {
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onConnect time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }
                    Hashtable extra = new Hashtable();
                    if (chandler != null) {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String uname = (String) msg.get("uname");
                        String orgid = (String) msg.get("orgid");
                        String rsid = (String) msg.get("rsid");
                        String deprecated = (String) msg.get("deprecated");
                        if (deprecated != null) {
                            extra.put("deprecated", deprecated);
                        }
                        String nname = (String) msg.get("nname");
                        if (nname != null) {
                            extra.put("nname", nname);
                        }
                        // Stored only when a ConnectionHandler is registered, because this whole
                        // block sits inside the null check.
                        xa = (String) msg.get("xa");
                        String emailid = (String) msg.get("emailid");
                        if (emailid != null) {
                            extra.put("emailid", emailid);
                        }
                        sid = (String) msg.get("sid");
                        String t = (String) msg.get("t");
                        if (t != null) {
                            extra.put("t", t);
                        }
                        String ttl = (String) msg.get("ttl");
                        if (ttl != null) {
                            extra.put("ttl", ttl);
                        }
                        chandler.onConnect(uname, orgid, rsid, sid, xa, extra);
                    }
                    // Returns early; the other branches fall through to the end of the method
                    // instead.
                    return;
                } else if (mtype == -4) {
                    Hashtable extra = new Hashtable();
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        if (msg.containsKey("t")) {
                            String t = (String) msg.get("t");
                            if (t != null) {
                                extra.put("t", t);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onNetworkUp time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }
                    // Same guarded reset as onConnect, so a timer task already running stops
                    // rescheduling once it sees CONNECTED.
                    synchronized (conLock) {
                        status = Status.CONNECTED;
                        isreconnect = false;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                    recvar = 0;
                    chandler.onNetworkUp(extra);
                } else if (mtype == -3) {
                    Hashtable extra = new Hashtable();
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        if (msg.containsKey("t")) {
                            String t = (String) msg.get("t");
                            if (t != null) {
                                extra.put("t", t);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                    if (contime != 0) {
                        if (chandler != null) {
                            chandler.onLog("onReconnect time --->" + (System.currentTimeMillis() - contime));
                        }
                        contime = 0L;
                    }
                    synchronized (conLock) {
                        status = Status.CONNECTED;
                        isreconnect = false;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                    recvar = 0;
                    chandler.onReconnect(extra);
                } else if (mtype == -11) {
                    serverdisconnect = true;
                } else if (mtype == MType.WM_JOIN.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String ctype = (String) msg.get("ctype");
                        String chatid = (String) msg.get("chid");
                        String customgroup = (String) msg.get("customgroup");
                        String title = (String) msg.get("title");
                        String history = (String) msg.get("history");
                        String pcount = (String) msg.get("pcount");
                        String blockpns = (String) msg.get("blockpnsinterval");
                        ArrayList users = (ArrayList) msg.get("users");
                        String persistannonusers = (String) msg.get("persistannonusers");
                        String creator = (String) msg.get("creator");
                        String addinfo = (String) msg.get("addinfo");
                        Hashtable msgCon = new Hashtable<>();
                        if (msg.containsKey("isfollower")) {
                            Boolean is_follower = (Boolean) msg.get("isfollower");
                            msgCon.put("isfollower", is_follower);
                        }

                        if (msg.containsKey("parentchatid")) {
                            String parentchatid = (String) msg.get("parentchatid");
                            msgCon.put("parentchatid", parentchatid);
                        }

                        // The context value is forwarded as whatever object the frame holds,
                        // without a cast.
                        Object ctxadd = msg.get("context");
                        if (ctxadd != null) {
                            msgCon.put("context", ctxadd);
                        }

                        if (customgroup != null) {
                            msgCon.put("customgroup", customgroup);
                        }
                        if (persistannonusers != null) {
                            msgCon.put("persistannonusers", Integer.parseInt(persistannonusers));
                        }
                        if (creator != null && creator.trim().length() > 0) {
                            msgCon.put("creator", creator);
                        }

                        // Looking up by the parsed ctype means a frame for a type with no
                        // registered handlers is silently ignored.
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onJoin(chatid, title, history, users, blockpns, addinfo, pcount, msgCon);
                            }

                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_TXT_MSG.getNumericType() || mtype == MType.WM_NFY_ATTACH.getNumericType()) {
                    try {
                        // Each item in msglist gets its own extra table, so a key set by an
                        // earlier item does not carry over to later items.
                        Hashtable extra = new Hashtable();
                        Hashtable msg = (Hashtable) result.get("msg");
                        String ctype = (String) msg.get("ctype");
                        // Boolean.parseBoolean gives true only for "true", in any letter case. A
                        // missing key or any other text gives false.
                        boolean nc = false;
                        if (msg.containsKey("nc")) {
                            String ncStr = (String) msg.get("nc");
                            nc = Boolean.parseBoolean(ncStr);
                        }
                        ArrayList listmsg = new ArrayList();
                        if (msg.containsKey("msglist")) {
                            listmsg = (ArrayList) msg.get("msglist");
                        } else {
                            listmsg.add(msg);
                        }
                        Iterator msgItr = listmsg.iterator();
                        // Attachment path. Here the delivery variable holds the customgroup value
                        // and dname is passed separately. In the text path, delivery holds dname
                        // instead.
                        if (mtype == MType.WM_NFY_ATTACH.getNumericType()) {
                            while (msgItr.hasNext()) {
                                msg = (Hashtable) msgItr.next();
                                extra = new Hashtable();
                                String chatid = (String) msg.get("chid");
                                String sender = (String) msg.get("sender");
                                String delivery = (String) msg.get("customgroup");
                                Object userdetail = msg.get("msg");
                                Object userMeta = msg.get("meta");
                                // String.valueOf turns a missing time into the text "null" rather
                                // than a null reference.
                                String time = String.valueOf(msg
                                        .get("time"));

                                String msgid = (String) msg
                                        .get("msgid");
                                String msguid = (String) msg
                                        .get("msguid");
                                String moduleid = (String) msg
                                        .get("mod");
                                String addinfo = (String) msg
                                        .get("addinfo");
                                String dname = (String) msg
                                        .get("dname");
                                String oprid = (String) msg.get("m");
                                String history = (String) msg
                                        .get("history");

                                Object replyto = msg.get("reply_to");
                                if (replyto != null) {
                                    extra.put("reply_to", replyto);
                                }

                                Object lmsgaddinfo = msg.get("lmsgaddinfo");
                                if (lmsgaddinfo != null) {
                                    extra.put("lmsgaddinfo", lmsgaddinfo);
                                }
                                Object lmsgTime = msg.get("lmsgtime");
                                if (lmsgTime != null) {
                                    extra.put("lmsgtime", lmsgTime);
                                }
                                Object lMsgUid = msg.get("lmsguid");
                                if (lMsgUid != null) {
                                    extra.put("lmsguid", lMsgUid);
                                }
                                // -1 means no version was found; the revision key is then left out
                                // of extra.
                                int version = -1;
                                // For ctype "11", threadchatid replaces chid as the chat id, and
                                // thread fields are copied in. A bad pcount stops the remaining
                                // copies in this block but still dispatches the item.
                                if (ctype.equals("11")) {
                                    try {
                                        if (msg.containsKey("threadchatid")) {
                                            chatid = (String) msg.get("threadchatid");
                                        }

                                        if (msg.containsKey("channelData")) {
                                            extra.put("channelData", msg.get("channelData"));
                                        }

                                        if (msg.containsKey("parentchatid")) {
                                            String parentchatid = (String) msg.get("parentchatid");
                                            extra.put("parentchatid", parentchatid);
                                        }

                                        if (msg.containsKey("parentmsguid")) {
                                            String parentmsguid = (String) msg.get("parentmsguid");
                                            extra.put("parentmsguid", parentmsguid);
                                        }

                                        if (msg.containsKey("parentmessagesenderid")) {
                                            String parentsender = (String) msg.get("parentmessagesenderid");
                                            extra.put("parentmessagesenderid", parentsender);
                                        }

                                        if (msg.containsKey("title")) {
                                            String title = (String) msg.get("title");
                                            extra.put("threadtitle", title);
                                        }
                                        if (msg.containsKey("pcount")) {
                                            String pcount = (String) msg.get("pcount");
                                            // pcount arrives as a string and is stored as an
                                            // Integer. For example, "7" becomes 7.
                                            extra.put("pcount", Integer.valueOf(pcount));
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, Log.getStackTraceString(e));
                                    }

                                }
                                String h = (String) msg.get("h");
                                if (h != null) {
                                    extra.put("h", h);
                                }

                                String ht = (String) msg.get("ht");
                                if (ht != null) {
                                    extra.put("ht", ht);
                                }
                                try {
                                    if (msg.containsKey("includesenderinunread")) {
                                        // The value must be a Boolean. Anything else throws
                                        // ClassCastException, which is logged, and "unread" is
                                        // left out.
                                        if ((Boolean) msg.get("includesenderinunread")) {
                                            extra.put("unread", true);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                                try {
                                    // version wins over revision, and either one is stored under
                                    // "revision". Example: {"version":3,"revision":2} stores
                                    // revision 3.
                                    if (msg.containsKey("version")) {
                                        Integer verNumber = (Integer) msg.get("version");
                                        version = verNumber.intValue();
                                    } else if (msg.containsKey("revision")) {
                                        Integer verNumber = (Integer) msg.get("revision");
                                        version = verNumber.intValue();
                                    }
                                    // For ctype "11", the title is stored twice: as "threadtitle"
                                    // by the block above and as "title" here.
                                    if (msg.containsKey("title")) {
                                        extra.put("title", (String) msg.get("title"));
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                                if (version != -1) {
                                    extra.put("revision", version);
                                }
                                if (delivery != null) {
                                    extra.put("customgroup", delivery);
                                }

                                // The lookup uses the outer frame's ctype for every item in the
                                // batch; items do not carry their own ctype here.
                                ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                                if (handlers != null) {
                                    for (ChatInterface handler : handlers) {

                                        handler.onAttachment(chatid, sender,
                                                dname, userdetail,
                                                msgid, msguid, history,
                                                moduleid, nc, time, addinfo, userMeta,
                                                oprid, extra);

                                    }
                                }
                            }
                        } else {
                            // Text path. Each item can also be an attachment if it carries its own
                            // mtype, so the callback is chosen per item below.
                            while (msgItr.hasNext()) {
                                msg = (Hashtable) msgItr.next();
                                extra = new Hashtable();
                                String chatid = (String) msg.get("chid");
                                String sender = (String) msg.get("sender");
                                // In this path delivery holds dname, and customgroup goes into
                                // extra.
                                String delivery = (String) msg.get("dname");
                                String customgroup = (String) msg.get("customgroup");
                                Object userdetail = msg.get("msg");
                                Object metaData = msg.get("meta");
                                String time = String.valueOf(msg
                                        .get("time"));
                                String modid = (String) msg.get("mod");
                                String msgid = (String) msg
                                        .get("msgid");
                                String msguid = (String) msg
                                        .get("msguid");
                                String addinfo = (String) msg
                                        .get("addinfo");
                                String mmode = (String) msg.get("m");
                                String history = (String) msg
                                        .get("history");
                                String h = (String) msg.get("h");
                                String ht = (String) msg.get("ht");
                                try {
                                    if (msg.containsKey("includesenderinunread")) {
                                        if ((Boolean) msg.get("includesenderinunread")) {
                                            extra.put("unread", true);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                                int version = -1;
                                try {
                                    if (msg.containsKey("version")) {
                                        Integer verNumber = (Integer) msg.get("version");
                                        version = verNumber.intValue();
                                    } else if (msg.containsKey("revision")) {
                                        Integer verNumber = (Integer) msg.get("revision");
                                        version = verNumber.intValue();
                                    }
                                    if (msg.containsKey("title")) {
                                        extra.put("title", (String) msg.get("title"));
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                                if (ctype.equals("11")) {
                                    try {
                                        if (msg.containsKey("threadchatid")) {
                                            chatid = (String) msg.get("threadchatid");
                                        }
                                        if (msg.containsKey("channelData")) {
                                            extra.put("channelData", msg.get("channelData"));
                                        }

                                        if (msg.containsKey("isfirstthreadmessage")) {
                                            extra.put("isfirstthreadmessage", (Boolean) msg.get("isfirstthreadmessage"));
                                        }

                                        if (msg.containsKey("post_in_parent")) {
                                            extra.put("post_in_parent", (Boolean) msg.get("post_in_parent"));
                                        }

                                        if (msg.containsKey("parentchatid")) {
                                            String parentchatid = (String) msg.get("parentchatid");
                                            extra.put("parentchatid", parentchatid);
                                        }

                                        if (msg.containsKey("parentmsguid")) {
                                            String parentmsguid = (String) msg.get("parentmsguid");
                                            extra.put("parentmsguid", parentmsguid);
                                        }

                                        if (msg.containsKey("parentmessagesenderid")) {
                                            String parentsender = (String) msg.get("parentmessagesenderid");
                                            extra.put("parentmessagesenderid", parentsender);
                                        }

                                        if (msg.containsKey("title")) {
                                            String title = (String) msg.get("title");
                                            extra.put("threadtitle", title);
                                        }
                                        if (msg.containsKey("pcount")) {
                                            String pcount = (String) msg.get("pcount");
                                            extra.put("pcount", Integer.valueOf(pcount));
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, Log.getStackTraceString(e));
                                    }
                                }
                                if (version != -1) {
                                    extra.put("revision", version);
                                }
                                if (customgroup != null) {
                                    extra.put("customgroup", customgroup);
                                }
                                // The item's own mtype overwrites the loop variable and stays in
                                // effect for later items in the same batch. A value that is
                                // neither the text nor the attachment type means that item reaches
                                // no handler.
                                if (msg.containsKey("mtype")) {
                                    String mtypeinfo = (String)msg.get("mtype");
                                    mtype = Integer.valueOf(mtypeinfo);
                                }

                                Object replyto = msg.get("reply_to");
                                if (replyto != null) {
                                    extra.put("reply_to", replyto);
                                }

                                Object lmsgaddinfo = msg.get("lmsgaddinfo");
                                if (lmsgaddinfo != null) {
                                    extra.put("lmsgaddinfo", lmsgaddinfo);
                                }
                                Object lmsgTime = msg.get("lmsgtime");
                                if (lmsgTime != null) {
                                    extra.put("lmsgtime", lmsgTime);
                                }
                                Object lMsgUid = msg.get("lmsguid");
                                if (lMsgUid != null) {
                                    extra.put("lmsguid", lMsgUid);
                                }

                                if (h != null) {
                                    extra.put("h", h);
                                }

                                if (ht != null) {
                                    extra.put("ht", ht);
                                }

                                // temp_info is copied as is, without a cast.
                                if (msg.containsKey("temp_info")) {
                                    extra.put("temp_info", msg.get("temp_info"));
                                }
                                // The three language keys are grouped into one nested
                                // "translations" table. It is added only when at least one of them
                                // is present.
                                try{
                                    Hashtable hasTable = new Hashtable<>();
                                    if (msg.containsKey("language_detection_version")) {
                                        hasTable.put("language_detection_version", msg.get("language_detection_version"));
                                    }
                                    if (msg.containsKey("detected_language")) {
                                        hasTable.put("detected_language", msg.get("detected_language"));
                                    }
                                    if (msg.containsKey("translation")) {
                                        hasTable.put("translation", msg.get("translation"));
                                    }
                                    if(!hasTable.isEmpty()) {
                                        extra.put("translations", hasTable);
                                    }
                                }catch (Exception e){
                                    Log.e(TAG, Log.getStackTraceString(e));

                                }
                                ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                                if (handlers != null) {
                                    for (ChatInterface handler : handlers) {
                                        // Chooses onMessage or onAttachment from the current
                                        // mtype. That may be the item's own value set above, not
                                        // the frame's.
                                        if (mtype == MType.WM_TXT_MSG.getNumericType()) {
                                            handler.onMessage(chatid, sender, delivery, history,
                                                    userdetail, msgid, msguid, time, nc, addinfo, metaData, mmode, extra);
                                        } else if (mtype == MType.WM_NFY_ATTACH.getNumericType()) {
                                            handler.onAttachment(chatid, sender, delivery, userdetail,
                                                    msgid, msguid, history, modid, nc, time, addinfo, metaData, mmode, extra);

                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));

                    }
                } else if (mtype == MType.WM_NFY_USERSTATUS.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chatid = (String) msg.get("chid");
                        String uid = (String) msg.get("uname");
                        String name = (String) msg.get("dname");
                        String scode = (String) msg.get("scode");
                        String smsg = (String) msg.get("smsg");
                        String status = (String) msg.get("status");
                        String ctype = (String) msg.get("ctype");
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                if (status.equals("1")) {
                                    handler.onMemberIn(chatid, uid, name,
                                            new UserStatus(scode, smsg));
                                } else if (status.equals("0")) {
                                    handler.onMemberOut(chatid, uid, name,
                                            new UserStatus(scode, smsg));
                                }
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_MEMBERADD.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chid = (String) msg.get("chid");
                        String time = (String) msg.get("time");
                        Hashtable opruser = (Hashtable) msg.get("opruser");
                        String pc = (String) msg.get("pcount");
                        String uname = (String) opruser.get("uname");
                        if (opruser.containsKey("zuid")) {
                            uname = (String) opruser.get("zuid");
                        }
                        String nname = (String) opruser.get("nname");
                        ArrayList users = (ArrayList) msg.get("users");
                        String ctype = (String) msg.get("ctype");
                        if (ctype.equals("11") && msg.containsKey("threadchatid")) {
                            chid = (String) msg.get("threadchatid");
                        }
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onMembersAdded(chid, uname, nname,
                                        users, pc, time);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_MEMBERDELETE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chid = (String) msg.get("chid");
                        String time = (String) msg.get("time");
                        Hashtable opruser = (Hashtable) msg.get("opruser");
                        String pc = (String) msg.get("pcount");
                        String uname = (String) opruser.get("uname");
                        if (opruser.containsKey("zuid")) {
                            uname = (String) opruser.get("zuid");
                        }
                        String nname = (String) opruser.get("nname");
                        ArrayList users = (ArrayList) msg.get("users");
                        String ctype = (String) msg.get("ctype");
                        if (ctype.equals("11") && msg.containsKey("threadchatid")) {
                            chid = (String) msg.get("threadchatid");
                        }
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onMembersDeleted(chid, uname, nname,
                                        users, pc, time);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_INVITE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chatid = (String) msg.get("chid");
                        String zuid = (String) msg.get("zuid");
                        String nname = (String) msg.get("nname");
                        String ctype = (String) msg.get("ctype");
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onInvite(chatid, zuid, nname);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_REMOVE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chatid = (String) msg.get("chid");
                        String zuid = (String) msg.get("zuid");
                        String nname = (String) msg.get("nname");
                        String ctype = (String) msg.get("ctype");
                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onRemove(chatid, zuid, nname);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_INFOMSG.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String chatid = (String) msg.get("chid");
                        Hashtable info = (Hashtable) msg.get("msg");
                        String mode = (String) info.get("mode");
                        String title = (String) info.get("title");
                        String access = (String) info.get("access");
                        Hashtable opruser = (Hashtable) info.get("opruser");
                        Hashtable oprctx = (Hashtable) info.get("oprcontext");
                        Object lmsgTime = msg.get("lmsgtime");
                        Hashtable msgCon = new Hashtable<>();

                        if (oprctx != null) {
                            msgCon.put("oprcontext", oprctx);
                        }
                        if (lmsgTime != null) {
                            msgCon.put("lmsgtime", lmsgTime);
                        }
                        Object lMsgUid = msg.get("lmsguid");
                        if (lMsgUid != null) {
                            msgCon.put("lmsguid", lMsgUid);
                        }
                        // opruser is read from the nested info table, not the outer msg. If it is
                        // missing, this throws and the frame is dropped.
                        String uname = (String) opruser.get("zuid");
                        String nname = (String) opruser.get("nname");
                        String ctype = (String) msg.get("ctype");
                        String pc = (String) msg.get("pcount");
                        if (pc != null && pc.trim().length() > 0) {
                            msgCon.put("pcount", pc);
                        }

                        // In case of thread chat
                        if (ctype.equals("11") && msg.containsKey("threadchatid")) {
                            chatid = (String) msg.get("threadchatid");
                        }

                        String msguid = (String) msg.get("msguid");
                        String addinfo = (String) msg.get("addinfo");
                        String time = (String) msg.get("time");


                        // If userslist is not a non-empty Hashtable, the nested info "msg" value
                        // is used instead, or null. Example: an empty Hashtable with info.msg
                        // present passes info.msg.
                        Object userslist = info.get("userslist");
                        String customgroup = (String) msg.get("customgroup");
                        if (!(userslist instanceof Hashtable) || (userslist instanceof Hashtable && ((Hashtable) userslist).isEmpty())) {
                            if (info.containsKey("msg")) {
                                userslist = info.get("msg");
                            } else {
                                userslist = null;
                            }
                        }

                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(ctype));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onInfoMessage(chatid, mode, access,
                                        title, uname, nname, userslist, time,
                                        msguid, addinfo, ctype, customgroup, msgCon);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_TYPING.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String asd = (String) msg.get("oc");

                        String[] splitmsg = asd.split(":", 4);
                        String sender = splitmsg[0];
                        String delivery = splitmsg[1];
                        String chatid = splitmsg[2];

                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(delivery));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                // The whole frame msg is passed along, so handlers can read fields
                                // beyond the oc parts.
                                handler.onTyping(sender, chatid, msg);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_IDLE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String asd = (String) msg.get("oc");

                        String[] splitmsg = asd.split(":", 4);
                        String sender = splitmsg[0];
                        String delivery = splitmsg[1];
                        String chatid = splitmsg[2];

                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(delivery));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onIdle(sender, chatid);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_TXTENTRD.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String asd = (String) msg.get("oc");

                        String[] splitmsg = asd.split(":", 4);
                        String sender = splitmsg[0];
                        String delivery = splitmsg[1];
                        String chatid = splitmsg[2];

                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(delivery));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onTextEntered(sender, chatid);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_NFY_TITLECHANGE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String asd = (String) msg.get("oc");

                        String[] splitmsg = asd.split(":", 4);
                        String sender = splitmsg[0];
                        String delivery = splitmsg[1];
                        String chatid = splitmsg[2];
                        Hashtable titlemsg = (Hashtable) msg.get("msg");
                        String title = (String) titlemsg.get("title");
                        String time = (String) msg.get("time");

                        ArrayList<ChatInterface> handlers = wmshandler.get(Integer.valueOf(delivery));
                        if (handlers != null) {
                            for (ChatInterface handler : handlers) {
                                handler.onTitleChange(sender, chatid, title, time);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_CONTACTS_MSG.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String status = (String) msg.get("status");
                        String uid = (String) msg.get("zuid");
                        String emailid = (String) msg.get("uname");
                        String desiplayname = (String) msg.get("email");
                        String name = (String) msg.get("dname");
                        String st = (String) msg.get("st");
                        String scode = (String) msg.get("scode");
                        String smsg = (String) msg.get("smsg");
                        if (conthandler != null) {
                            if (status.equals("-1")) {
                                conthandler.onInvite(uid, emailid, name,
                                        desiplayname, st, scode, smsg);
                            } else if (status.equals("10")) {
                                conthandler.onAccept(uid, emailid, name,
                                        desiplayname, st, scode, smsg);
                            } else if (status.equals("-4")) {
                                conthandler.onDelete(uid, emailid, name,
                                        desiplayname, st, scode, smsg);
                            } else if (status.equals("-3")) {
                                conthandler.onAdd(uid, emailid, name,
                                        desiplayname, st, scode, smsg);
                            } else if (status.equals("-5")) {
                                conthandler.onRemove(uid, emailid, name,
                                        desiplayname, st, scode, smsg);
                            } else {
                                if (mhandler != null) {
                                    mhandler.onMessage(mtype, msg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_STATUS_CHANGE.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        if (conthandler != null) {
                            conthandler.onStatusChange(msg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_CUSTOM_MSG.getNumericType()) {
                    try {
                        Object msg = result.get("msg");
                        if (mhandler != null) {
                            mhandler.onCustomMessage(msg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_CROSSPRD_MSG.getNumericType()) {
                    try {
                        String prd = (String) result.get("prd");
                        Object msg = result.get("msg");
                        if (mhandler != null) {
                            mhandler.onCrossProductMessage(new WmsService(prd),
                                    msg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.ZOHO_MSG.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String prd = (String) result.get("prd");
                        Object m = msg.get("MSG");
                        String url = (String) msg.get("URL");
                        String URLSTRING = (String) msg.get("URLSTRING");
                        String category = (String) msg.get("CATEGORY");
                        String sender = (String) msg.get("SENDER");
                        Object attachments = msg.get("ATTACHMENTS");
                        String params = (String) msg.get("PARAMS");
                        String msgid = (String) msg.get("ID");
                        String dname = (String) msg.get("DNAME");
                        String orgs = (String) msg.get("ORGS");
                        String groups = (String) msg.get("GROUPS");

                        if (mhandler != null) {
                            mhandler.onZohoMessage(new WmsService(prd), m, url,
                                    URLSTRING, category, sender, attachments,
                                    params, msgid, dname, orgs, groups);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_ACS_MSG.getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        String type = (String) msg.get("type");
                        Object acsData = msg.get("data");
                        if (mhandler != null) {
                            mhandler.onACSMessage(type, acsData);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == MType.WM_CONTACTS_UPDATE
                        .getNumericType()
                        || mtype == MType.WM_CONTACTS_DETAILS
                        .getNumericType()) {
                    try {
                        Hashtable msg = (Hashtable) result.get("msg");
                        Hashtable metaData;
                        String actioncount = null;
                        if (result.containsKey("meta")) {
                            metaData = (Hashtable) result
                                    .get("meta");
                            if (metaData.containsKey("count")) {
                                actioncount = String.valueOf(metaData.get("count"));
                            }
                        }
                        if (conthandler != null) {
                            if (mtype == MType.WM_CONTACTS_UPDATE
                                    .getNumericType()) {
                                conthandler.onReinit(msg, actioncount);
                            } else {
                                conthandler.onUpdate(msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                } else if (mtype == -1) {
                    if (!pex.isHold()) {
                        try {
                            pex.reconnect(null, null);
                        } catch (WMSCommunicationException e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                        }
                    }
                } else if (mtype == -25) {
                    if (result.containsKey("domain")) {
                        String domain = (String) result.get("domain");
                        updomain = domain;
                        serverdisconnect = true;
                        clearSid();
                    }
                } else if (mtype >= 250 && mtype <= 253) {
                    if (mhandler != null) {
                        mhandler.onPresenceChange(result);
                    }
                } else {
                    if (mtype == -5) {
                        isforcedisconnect = true;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        recvar = 0;
                    }
                    Object msg = result.get("msg");
                    if (mhandler != null) {
                        mhandler.onMessage(mtype, msg);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        /**
         * Starts one retry step on a fresh Timer thread. The task calls schedule() again from
         * inside itself, which cancels the current timer and queues the next step. The chain ends
         * when the task sees CONNECTED or when setNoReconnect cancels the timer.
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
                    // The attempt runs before recvar is raised, so the first attempt happens after
                    // rectime[0] and the next delay comes from the raised index.
                    startReconnect();
                    if (recvar < 3) {
                        recvar++;
                    }
                    synchronized (conLock) {
                        // Checked under conLock against the same status the connect callbacks set,
                        // so a connection made during the attempt stops the chain.
                        if (status != Status.CONNECTED) {
                            schedule();
                        }
                    }

                }
            }, rectime.get(recvar));
        }
    }

    /**
     * Resets contime so the next connect-type frame logs how long this attempt took. It reapplies
     * the compression setting, and passes the redirect host and saved session. Errors are logged,
     * so the timer chain keeps going.
     */
    private void startReconnect() {
        try {
            contime = System.currentTimeMillis();
            pex.setCompressionEnabled(compressionenabled);
            pex.reconnect(updomain, sid, xa);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Also clears the JVM system properties named sid and xa.
     */
    public void clearSid() {
        sid = null;
        xa = null;
        System.clearProperty("sid");
        System.clearProperty("xa");
    }

    /**
     * Sets up pex and the timer once, then returns early if the connection is held. It resets a
     * RECONNECTED state, checks the domain settings, and calls init only when status is
     * DISCONNECTED. A call made while CONNECTING or CONNECTED therefore does not open a second
     * link.
     */
    public void connect(PEXCredentials credentials, String app,
                        WmsService service, WmsConfig config, Hashtable extracontext,
                        Hashtable rttmeta) throws WMSCommunicationException {
        // pex and its callback handler are created and configured only once. setLogLevel after
        // that first call does not reach PEX through this path.
        synchronized (conLock) {
            if (pex == null) {
                pex = PEX.getInstance();
                pex.setHandler(new WMSPEXConnectionHandler());
                pex.setLogLevel(logLevel);
            }
            if (timer == null) {
                timer = new Timer();
            }
        }
        // A held connection stays held; this returns without touching status or the flags.
        if (isHold()) {
            return;
        }
        // Only clears the forced flag, so an attempt already in progress will be retried if it
        // drops; no new init is started.
        if (status == Status.CONNECTING) {
            isforcedisconnect = false;
        }
        // Ends any retry chain and drops back to DISCONNECTED, so the code below performs a fresh
        // init.
        if (status == Status.RECONNECTED) {
            isreconnect = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
            status = Status.DISCONNECTED;
        }
        // Throws when the ConnectionHandler is missing or its domain or subdomain is blank. This
        // check runs after the pex and timer setup above.
        if (chandler == null || chandler.getDomain() == null || chandler.getDomain().trim().length() == 0 || chandler.getSubDomain() == null || chandler.getSubDomain().trim().length() == 0) {
            throw new WMSCommunicationException("Domain and SubDomain should be given");
        } else {
            if (status.equals(Status.DISCONNECTED)) {
                status = Status.CONNECTING;
                isreconnect = false;
                isforcedisconnect = false;
                String protocol;
                if (chandler.isSSL()) {
                    protocol = "wss";
                } else {
                    protocol = "ws";
                }
                String url = protocol + "://" + chandler.getSubDomain()
                        + "." + chandler.getDomain();
                if (updomain != null) {
                    url = protocol + "://" + updomain;
                }
                // Connection headers. The user agent defaults to "AND" unless the useragent system
                // property is set. extracontext is merged last, so its entries override both
                // defaults.
                HashMap connectCon = new HashMap<>();
                connectCon.put("Accept-Language", Locale.getDefault().getLanguage());
                String t = "AND";
                if (System.getProperty("useragent") != null) {
                    t = System.getProperty("useragent");
                }
                connectCon.put("User-Agent", t);
                if (extracontext != null && extracontext.size() > 0) {
                    connectCon.putAll(extracontext);
                }
                pex.setEventTimeout(60);
                try {
                    contime = System.currentTimeMillis();
                    chandler.onBeforeconnect();
                    if (chandler != null) {
                        chandler.onLog("connect started --->");
                    }
                    pex.setCompressionEnabled(compressionenabled);
                    // The path /pconnect is appended to whichever host was chosen. If init fails,
                    // the error is logged and the status goes back to DISCONNECTED.
                    pex.init(url + "/pconnect", app,
                            service, config, credentials, connectCon,
                            rttmeta, sid, xa);
                } catch (Exception e) {
                    status = Status.DISCONNECTED;
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Disables retries before shutting down. The onDisconnect that follows then reports a forced
     * disconnect and does not schedule a reconnect.
     */
    public void disconnect() {
        setNoReconnect();
        try {
            status = Status.DISCONNECTED;
            pex.shutDown();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Rejects the request with PEXException code 101 unless status is CONNECTED.
     */
    public void fetchRoundTripTime(RTTHandler handler)
            throws PEXException, WMSCommunicationException {
        if (status != Status.CONNECTED) {
            throw new PEXException(101,
                    "No connection available");
        }
        pex.fetchRoundTripTime(handler);
    }

    /**
     * Retries are disabled even when not connected; pex.hold is called only while CONNECTED.
     */
    public void hold() {
        setNoReconnect();
        if (status == Status.CONNECTED) {
            try {
                pex.hold();
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    public boolean isConnected() {
        return (status == Status.CONNECTED);
    }

    /**
     * Returns false when pex has not been created yet, or when PEX throws while being asked.
     */
    public boolean isHold() {
        boolean isHold = false;
        try {
            if (pex != null) {
                isHold = pex.isHold();
            }
        } catch (Exception e) {

        }
        return isHold;
    }

    /**
     * Sends an event only while CONNECTED and otherwise throws code 101. Errors from pex.process
     * are logged rather than passed to the caller.
     */
    public void process(PEXEvent event) throws PEXException,
            WMSCommunicationException {
        if (status != Status.CONNECTED) {
            throw new PEXException(101,
                    "No connection available");
        }
        try {
            pex.process(event);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Replaces any earlier contacts handler; only one is kept.
     */
    public void registerContactsHandler(ContactsHandler handler) {
        conthandler = handler;
    }

    /**
     * Ignores null arguments, and ignores a handler already in the type's list, compared with
     * equals. The list is created on first registration. Later calls change it in place, so the
     * put stores the same reference again.
     */
    public void registerHandler(BaseChatAPI.handlerType type, ChatHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * A single message handler is kept; registering another replaces it.
     */
    public void registerMessageHandler(MessageHandler handler) {
        mhandler = handler;
    }

    /**
     * Clears the forced flag and resumes PEX unless status is DISCONNECTED. Exceptions are
     * swallowed without logging.
     */
    public void resume() {
        try {
            if (status != Status.DISCONNECTED) {
                isforcedisconnect = false;
                pex.resume();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applied at the next init or startReconnect, not to a link that is already open.
     */
    public void setCompressionEnabled(boolean compression) {
        compressionenabled = compression;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Cancels the pending retry and resets the backoff. isforcedisconnect also keeps the next
     * onDisconnect from starting a new chain.
     */
    public void setNoReconnect() {
        isforcedisconnect = true;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        recvar = 0;
    }

    /**
     * Removes by equals. When the list becomes empty its key is removed, so frames for that type
     * then find no handlers.
     */
    public void unregisterHandler(BaseChatAPI.handlerType type, Object handler) {
        if (type == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = null;
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (handlers != null) {
            handlers.remove(handler);
            if (handlers.isEmpty()) {
                wmshandler.remove(type.getNumericType());
            }
        }
    }

    /**
     * Passes the token straight to PEX, so connect() must have created pex first.
     */
    public void updateOauthToken(String token, long lastupdtime) {
        pex.updateOauthToken(token, lastupdtime);
    }

    /**
     * Drops every handler for the type at once.
     */
    public void unregisterHandler(BaseChatAPI.handlerType type) {
        if (type == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = null;
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
            if (handlers != null) {
                handlers.clear();
            }
            wmshandler.remove(type.getNumericType());
        }
    }

    /**
     * The ConnectionHandler supplies the domain, subdomain and SSL choice that connect() needs, so
     * it must be registered before connect.
     */
    public void registerHandler(ConnectionHandler handler) {
        chandler = handler;
    }

    /**
     * Every overload adds to the same per-type list. Handlers of different kinds registered for
     * one type are called in registration order.
     */
    public void registerHandler(BaseChatAPI.handlerType type, EntityChatHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Because of the equals check, one object registered through two overloads for the same type
     * is added only once.
     */
    public void registerHandler(BaseChatAPI.handlerType type, BotHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type, ThreadHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type, CustomChatHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type,
                                CollaborationHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type,
                                PresenceGroupHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type, ServiceChatHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }

    /**
     * Same registration rules as the overloads above.
     */
    public void registerHandler(BaseChatAPI.handlerType type, ChannelHandler handler) {
        if (type == null || handler == null) {
            return;
        }
        ArrayList<ChatInterface> handlers = new ArrayList<ChatInterface>();
        if (wmshandler.containsKey(type.getNumericType())) {
            handlers = wmshandler.get(type.getNumericType());
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            wmshandler.put(type.getNumericType(), handlers);
        }
    }
}
