/*
 * Keeps one shared WMS push connection open through PEX and turns what arrives on it into chat
 * events. connect() builds the auth token and headers from stored preferences and starts or
 * resumes a session. The nested handler gets connection callbacks and incoming data, updates the
 * shared status, and sends each message type to a ChatMessageHandler. All state is static, so the
 * public calls and the handler callbacks read and write the same status, retry flags, retry index
 * and timer. A disconnect that is not forced sets status to RECONNECT and starts a timer chain
 * that calls reconnect with the saved sid and token. The delays back off through rectime.
 * disconnect(), hold(), networkDown() and a server force-disconnect mark the stop as forced, so no
 * chain starts.
 */
package com.zoho.livechat.android.comm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.messaging.wms.common.pex.PEX;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXConnectionHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXAuthToken;
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.android.tracking.UTSUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;
import com.zoho.zsiqcore.av.model.enumTypes.CallState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveChatAdapter {

    /**
     * Runs the reconnect chain. A cancelled Timer cannot be reused, so schedule() makes a new one
     * each time and connect() only creates one when none exists.
     */
    private static Timer timer;
    /**
     * Fetched and given its handler on the first connect(). Status leaves DISCONNECTED only
     * through connect() or this handler's callbacks, which is what hold(), resume() and process()
     * rely on before they use it.
     */
    private static PEX pex;
    private static ChatMessageHandler messageHandler = new ChatMessageHandler();

    private static Status status = Status.DISCONNECTED;
    /**
     * True when retries must not happen. disconnect(), hold(), networkDown() and mtype -5 set it.
     * A connect attempt or resume() clears it.
     */
    private static boolean isforcedisconnect = false;
    /**
     * Index into rectime for the next retry delay. It stops at 4, so it never runs past the last
     * entry, and it goes back to 0 whenever retries stop or a connection is made.
     */
    private static int recvar = 0;
    /**
     * Taken from the mtype 0 connect message and passed to pex.init and pex.reconnect to pick up
     * the same session. clearSid() drops both.
     */
    private static String sid = null, sessionToken = null;
    /**
     * True while a retry chain is pending, so onDisconnect cannot start a second chain alongside
     * it.
     */
    private static boolean isreconnect = false;
    /**
     * Retry delays in milliseconds: 5 s, 15 s, 30 s, 1 min, then 15 min for every later attempt.
     */
    private static List<Long> rectime = Arrays.asList(5000L, 15000L, 30000L, 60000L, 900000L);
    /**
     * Sent as the x-pex-bw header; 2097152 is 2 × 1024 × 1024.
     */
    private static final Long maxBandwidth = 2097152L;

    public enum Status {
        CONNECTING,
        DISCONNECTED,
        RECONNECT,
        CONNECTED
    }

    /**
     * Interrupts any pending response first, then drops the session credentials and the system
     * properties that connect() copies from preferences. The next init then starts a new session
     * instead of resuming.
     */
    public static void clearSid() {
        if (pex != null) pex.interruptResponse();
        sid = null;
        sessionToken = null;
        System.clearProperty("sid");
        System.clearProperty("xa");
        System.clearProperty("insid");
        System.clearProperty("pnskey");
        LiveChatUtil.log("WMS, Session cleared");
    }

    public static void connect() {

        if (pex == null) {
            pex = PEX.getInstance();
            WMSPEXConnectionHandler con = new WMSPEXConnectionHandler();
            pex.setHandler(con);
        }
        if (timer == null) timer = new Timer();
        // A held connection is left alone; resume() is the way back from hold, not connect().
        boolean isholded = isHold();
        if (isholded) {
            return;
        }

        // A connect already in progress has its force flag cleared, so a disconnect during this
        // attempt still leads to retries.
        if (status == Status.CONNECTING) {
            isforcedisconnect = false;
        }
        // Stops any pending retry chain and resets status to DISCONNECTED, so the block below runs
        // a fresh init instead of waiting for the next timer run.
        if (status == Status.RECONNECT) {
            isreconnect = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
            status = Status.DISCONNECTED;
        }
        // Tells local listeners the status may have changed. It is skipped when no application
        // context exists yet.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "wms_status_change");
        Context context = MobilistenInitProvider.application();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        SharedPreferences sp = DeviceConfig.getPreferences();
        System.setProperty("enablelog", "false");
        if (sp != null) {
            // Only starts a session when disconnected and an anonymous visitor id is stored. If
            // status is CONNECTED or CONNECTING, the call does nothing beyond the broadcast.
            if ((status == Status.DISCONNECTED) && sp.contains("annonid")) {
                // Set before init, so a second connect() during this attempt does not start
                // another session.
                status = Status.CONNECTING;
                isreconnect = false;
                isforcedisconnect = false;

                String annid = sp.getString("annonid", null);

                System.setProperty("pex.prd", "LD");

                System.setProperty("pex.config", "15");
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
                headers.put("x-pex-bw", String.valueOf(maxBandwidth));
                headers.put("x-appkey", MobilistenUtil.getAppKey());

                // insid and pnskey are copied from preferences only when stored. Otherwise, values
                // set earlier stay until clearSid().
                if (sp.contains("insid")) {
                    System.setProperty("insid", sp.getString("insid", null));
                }

                if (sp.contains("pnskey")) {
                    System.setProperty("pnskey", sp.getString("pnskey", null));
                }

                PEXAuthToken token = new PEXAuthToken(MobilistenUtil.getAccessKey());
                token.setBundleId(MobilistenUtil.getPackageName());
                token.setUserAgent(DeviceConfig.getOs());
                token.setUserName(annid);
                token.setDisplayName(LiveChatUtil.getVisitorName());
                pex.setEventTimeout(60);
                try {
                    if (getWmsServerUrl() == null || getWmsServerUrl().equalsIgnoreCase("wss://")) {
                        status = Status.DISCONNECTED;
                    } else {
                        pex.init(getWmsServerUrl() + "/pconnect", token, headers, sid, sessionToken);
                        LiveChatUtil.log("PEX | PCONNECT INIT");
                    }
                } catch (Exception e) {
                    // Any init failure leaves status DISCONNECTED, so a later connect() can try
                    // again.
                    LiveChatUtil.log(e);
                    status = Status.DISCONNECTED;
                }
            }
        }
    }

    public static void disconnect() {
        // Resets the flag that mtype 0 sets, then marks the stop as forced so the onDisconnect
        // that follows schedules no retry.
        messageHandler.isPexConnectedOnce = false;
        LiveChatUtil.log("PEX | disconnect");
        LiveChatAdapter.setNoReconnect();
        try {
            if (pex != null) {
                status = Status.DISCONNECTED;
                pex.shutDown();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public static ChatMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public static Status getStatus() {
        return status;
    }

    private static String getWmsServerUrl() {
        if (DeviceConfig.getPreferences() != null) {
            return "wss://" + DeviceConfig.getPreferences().getString("wms_server_url", "");
        } else {
            return null;
        }
    }

    /**
     * Nothing happens while an audio/video call state is anything but NONE, so the connection is
     * kept during a call.
     */
    public static void hold() {
        CallState currentState = ZSIQAVCallHelper.getCurrentState();
        if (currentState != CallState.NONE) {
            return;
        }
        LiveChatUtil.log("PEX | HOLD CALLED");
        // Retries are stopped even when not connected, so holding always ends any pending
        // reconnect chain.
        LiveChatAdapter.setNoReconnect();
        if (status == Status.CONNECTED) {
            try {
                pex.hold();
                LiveChatUtil.log("PEX | HOLD");
            } catch (Exception e) {
                Log.e(DeviceConfig.getLogName(), e.toString());
            }
        }
    }

    public static boolean isHold() {
        try {
            if(pex != null) {
                if (pex.isHold()) {
                    return true;
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return false;
    }

    /**
     * CONNECTED alone is not enough; a held connection counts as not live.
     */
    public static boolean isWmsConnectionLive() {
        return status == Status.CONNECTED && !isHold();
    }

    public static void networkDown() {
        LiveChatUtil.log("PEX | Network down");
        // Only stops retries; status is left for the PEX disconnect callback to change.
        LiveChatAdapter.setNoReconnect();

    }

    /**
     * When status is not CONNECTED, the event is not passed to pex and no error is raised to the
     * caller.
     */
    public static void process(PEXEvent event) throws PEXException {
        if (status == Status.CONNECTED) {
            try {
                pex.process(event);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }

    public static void resume() {
        try {
            // Skipped when DISCONNECTED, since there is no session to resume; connect() is needed
            // then.
            if (status != Status.DISCONNECTED) {
                isforcedisconnect = false;
                pex.resume();
                LiveChatUtil.log("PEX | RESUME");
                // One-shot callback: it is invoked with true, then cleared so a later resume does
                // not fire it again.
                Function1<Boolean, Unit> onWmsConnectCallback = LDChatConfig.getPexUtil().getOnWmsConnectCallback();
                if(onWmsConnectCallback != null){
                    onWmsConnectCallback.invoke(true);
                    LDChatConfig.getPexUtil().setOnWmsConnectCallback(null);
                }
            }
        } catch (Exception e) {
            Log.e(DeviceConfig.getLogName(), e.toString());
        }
    }

    /**
     * Stops the pending chain and resets the backoff to its first delay. The force flag also stops
     * onDisconnect and the timer run from rescheduling.
     */
    private static void setNoReconnect() {
        isforcedisconnect = true;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
    }

    /**
     * Reuses the saved sid and token. A failure is only logged; the timer run still decides
     * whether to reschedule.
     */
    private static void startReconnect() {
        try {
            pex.reconnect(sid, sessionToken);
            LiveChatUtil.log("PEX | RECONNECT");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public static class WMSPEXConnectionHandler implements PEXConnectionHandler {

        /**
         * A clean connect ends any retry chain and resets the backoff.
         */
        public void onConnect() {
            status = Status.CONNECTED;
            isreconnect = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            recvar = 0;
            LiveChatUtil.log("PEX | CONNECT");
        }

        @Override
        public void onBeforeConnect() {

        }

        /**
         * Status first drops to DISCONNECTED and the message handler is told, then a non-forced
         * disconnect moves on to RECONNECT.
         */
        public void onDisconnect() {
            ConversationsHelper.clearJoinedConversationIdsCache();
            status = Status.DISCONNECTED;
            LiveChatUtil.log("PEX | DISCONNECTED isForceDisconnect: " + isforcedisconnect + ", isReconnect: " + isreconnect + ", isHold: " + isHold());
            messageHandler.onDisconnect();
            try {
                if (!isforcedisconnect) {
                    // RECONNECT makes a later connect() cancel the chain and init fresh instead of
                    // ignoring the call.
                    status = Status.RECONNECT;
                }
                // Starts a chain only when none is pending, the stop was not forced and the
                // connection is not held.
                if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
                    isreconnect = true;
                    schedule();
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        public void onMessage(Hashtable dataHt) {
            LiveChatUtil.log("PEX | Data: " + HttpDataWraper.getString(dataHt));
            // mtype is read through toString(), so the code works whether it is stored as a string
            // or a number.
            int messageType = Integer.parseInt(dataHt.get("mtype").toString());
            // mtype 0 carries the new session's sid, token and visitor details, which are saved
            // before the handler is told of the connection.
            if (messageType == 0) {
                Hashtable connectDataHt = (Hashtable) dataHt.get("msg");
                sessionToken = (String) connectDataHt.get("xa");
                sid = (String) connectDataHt.get("sid");
                SharedPreferences sp = DeviceConfig.getPreferences();
                SharedPreferences.Editor editor = sp.edit();
                if (sp.contains("sid")) {
                    editor.remove("sid");
                }
                String st = null;
                if (connectDataHt.containsKey("t")) {
                    st = (String) connectDataHt.get("t");
                }
                if (st != null && st.trim().length() > 0) {
                    // stime is local time minus the server time t. For example, local 1000500 and
                    // t 1000000 gives "500".
                    editor.putString("stime", String.valueOf(System.currentTimeMillis() - Long.valueOf(st)));
                }
                editor.putString("sid", sid);
                editor.putString("wmsid", connectDataHt.get("zuid").toString());
                editor.commit();

                String accesskey = (String) connectDataHt.get("accesskey");
                String screenname = (String) connectDataHt.get("screenname");
                SharedPreferences.Editor pref = sp.edit();
                pref.putString("screenname", screenname);
                pref.putString("embeduname", accesskey);
                pref.apply();

                // Triggers queued before the session existed are handled now that it is
                // established.
                List triggers = KotlinExtensionsKt.deepCopy(SalesIQCache.getPendingTriggers());
                if (triggers != null) {
                    for(Hashtable trigger: (List<Hashtable>) triggers){
                        UTSUtil.handleTrigger(trigger);
                    }
                }
                
                messageHandler.onConnect();

                // Set only after onConnect returns; disconnect() resets it.
                messageHandler.isPexConnectedOnce = true;
            } else if (messageType == -3) {
                status = Status.CONNECTED;
                isreconnect = false;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                recvar = 0;
                messageHandler.onReconnect();
            } else if (messageType == -4) {
                status = Status.CONNECTED;
                isreconnect = false;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                recvar = 0;
                messageHandler.onNetworkUp();
            } else if (messageType == -5) {
                LiveChatUtil.log("PEX | forceDisconnect");
                // The force flag is set here so the PEX disconnect that follows starts no retry.
                // Status itself is not changed.
                isforcedisconnect = true;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                recvar = 0;
                messageHandler.onDisconnect();
            } else if (messageType == 2) {
                Hashtable custommsgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onCustomMessage(custommsgdata);
            } else if (messageType == 12) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onTextMessage(msgdata);
            } else if (messageType == 20) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onAttachmentMessage(msgdata);
            } else if (messageType == 104) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onTyping(msgdata);
            } else if (messageType == 105) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onIdle(msgdata);
            } else if (messageType == 110) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.onTextEntered(msgdata);
            } else if(messageType == 29) {
                Hashtable msgdata = (Hashtable) dataHt.get("msg");
                messageHandler.handleAudioCall(msgdata);
            } else {
                // Any other type reaches the generic handler only when its msg is a Hashtable;
                // anything else is ignored.
                Object obj = dataHt.get("msg");
                if (obj instanceof Hashtable) {
                    messageHandler.onMessage(messageType, (Hashtable) obj);
                }
            }
        }

        /**
         * Each run reschedules itself until status is CONNECTED or retries are stopped, moving one step along rectime
         * each time; the previous timer is cancelled so only one chain is ever pending.
         */
        private void schedule() {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            // The first run waits rectime.get(0) = 5000 ms. Later runs wait 15000, 30000, 60000,
            // then 900000 ms for each run after that.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startReconnect();
                    // The index stops at 4, the last position in rectime, so once it reaches 4
                    // every later delay is 900000 ms.
                    if (recvar < 4) {
                        recvar++;
                    }
                    // A success, hold(), disconnect() or connect() changes one of these values and
                    // ends the chain at this run.
                    if (status != Status.CONNECTED && isreconnect && !isforcedisconnect) {
                        schedule();
                    }
                }
            }, rectime.get(recvar));
        }
    }
}
