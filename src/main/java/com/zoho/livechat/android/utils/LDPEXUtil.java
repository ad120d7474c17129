/*
 * Runs the WMS connection on its own thread and updates stored conversations from server messages.
 * run only calls connectToWMS, so starting the thread connects in the background, and a failed
 * connect is logged rather than thrown. handlePickUpChat and handleAddVisitor look up a stored
 * chat, change its fields and write it back with syncConversation. syncMessages writes transcript
 * rows. After storing, these methods send a local broadcast so that open screens reload. The
 * content resolver and the broadcast manager both come from the application context.
 */
package com.zoho.livechat.android.utils;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.ArrayList;
import java.util.Hashtable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the WMS connection of the SDK and applies to the stored conversations what arrives over
 * it outside the conversation handlers: a chat picked up by an operator, the reply to an add
 * visitor request and a transcript.
 */
public class LDPEXUtil extends Thread {

    /**
     * Callback that takes a Boolean. This class only stores and returns it.
     */
    private Function1<Boolean, Unit> onWmsConnectCallback;

    @Override
    public void run() {
        connectToWMS();
    }

    public void connectToWMS() {
        try {
            LiveChatAdapter.connect();
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public Function1<Boolean, Unit> getOnWmsConnectCallback() {
        return onWmsConnectCallback;
    }

    public void setOnWmsConnectCallback(Function1<Boolean, Unit> onWmsConnectCallback) {
        this.onWmsConnectCallback = onWmsConnectCallback;
    }

    private static ContentResolver getContentResolver() {
        return LiveChatUtil.getApplicationContext().getContentResolver();
    }

    /**
     * Sends a local broadcast with the action receivelivechat that stays inside the app's process.
     * The message extra tells receivers what to reload, and chid, when given, tells them which
     * chat.
     */
    private static void sendRefreshBroadcast(String message, String chid) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", message);
        if (chid != null) {
            intent.putExtra("chid", chid);
        }
        LocalBroadcastManager.getInstance(LiveChatUtil.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * An operator took up a waiting chat: the chat becomes open (status 2) with that operator as
     * its attender and leaves the queue.
     */
    public void handlePickUpChat(Hashtable messageTable) {
        // An unknown chat id, null included, ends the method here with nothing stored or sent.
        String chid = LiveChatUtil.getString(messageTable.get("chid"));
        SalesIQChat chat = LiveChatUtil.getChat(chid);
        if (chat == null) {
            return;
        }
        Object attender = messageTable.get("attender");
        // Operator details come from a nested attender table when one is present. Otherwise they
        // come from the message itself, where the id and name arrive as sender and dname.
        Hashtable attenderTable = attender instanceof Hashtable ? (Hashtable) attender : messageTable;
        chat.setStatus(2);
        chat.setAttenderid(LiveChatUtil.getString(attenderTable.containsKey("id") ? attenderTable.get("id") : attenderTable.get("sender")));
        chat.setAttenderName(LiveChatUtil.unescapeHtml(LiveChatUtil.getString(attenderTable.containsKey("name") ? attenderTable.get("name") : attenderTable.get("dname"))));
        chat.setAttenderEmail(LiveChatUtil.getString(attenderTable.get("email")));
        // imgkey is set only when it is sent, so a message without it keeps the stored image key.
        if (attenderTable.containsKey("imgkey")) {
            chat.setAttenderImgkey(LiveChatUtil.getString(attenderTable.get("imgkey")));
        }
        chat.setShowQueue(false);
        // -1 marks that the chat has no queue position.
        chat.setQueuePosition(-1);
        // The row is written before the listener and the broadcast, so anything they cause to read
        // the chat sees the new status.
        CursorUtility.INSTANCE.syncConversation(getContentResolver(), chat);
        LiveChatUtil.triggerChatListener("CHAT_ATTENDED", chat);
        sendRefreshBroadcast("refreshchat", chid);
    }

    /**
     * Stores the messages of a transcript; {@code isBotTranscript} marks them as sent by a bot.
     */
    public void syncMessages(String convID, String chid, ArrayList list, boolean isBotTranscript) {
        ContentResolver resolver = getContentResolver();
        // Items that are not tables are skipped. The broadcast is sent once after the whole list,
        // even when nothing was stored.
        for (Object item : list) {
            if (!(item instanceof Hashtable)) {
                continue;
            }
            Hashtable message = (Hashtable) item;
            String sender = LiveChatUtil.getString(message.get("sender"));
            long time = LiveChatUtil.getLong(message.get("time"));
            // Without mtype the message type is 2. A meta table may replace it through
            // getMessageType.
            int messageType = message.containsKey("mtype") ? LiveChatUtil.getInteger(message.get("mtype")) : 2;
            SalesIQMessageMeta meta = message.get("meta") instanceof Hashtable ? new SalesIQMessageMeta((Hashtable) message.get("meta")) : null;
            if (meta != null) {
                messageType = meta.getMessageType(messageType);
            }
            // Sent and received time are both the transcript time, and every message is stored as
            // delivered.
            SalesIQMessageBuilder builder = new SalesIQMessageBuilder(convID, chid, messageType, sender, time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value());
            builder.setDname(LiveChatUtil.unescapeHtml(LiveChatUtil.getString(message.get("dname"))));
            builder.setText(LiveChatUtil.getString(message.get("msg")));
            // Without a msgid the time becomes the id; for example, time 1500 gives "1500". Two
            // such messages with the same time then share one id.
            builder.setMsgid(LiveChatUtil.getString(message.containsKey("msgid") ? message.get("msgid") : time));
            // A message counts as a bot's when the whole transcript is a bot's or when its sender
            // matches isBotSender.
            builder.setIsBot(isBotTranscript || LiveChatUtil.isBotSender(sender));
            if (meta != null) {
                builder.setMetaInfo(meta);
            }
            CursorUtility.INSTANCE.syncMessage(resolver, builder.createMessage());
        }
        sendRefreshBroadcast("refreshchat", chid);
    }

    /**
     * The server accepted the visitor's chat request: the chat gets its ids and waits for an
     * operator (status 1).
     */
    public void handleAddVisitor(Hashtable commandHash, String convID, boolean triggerEnabled) {
        Hashtable result = (Hashtable) commandHash.get("objString");
        SalesIQChat chat = LiveChatUtil.getChatFromConvID(convID);
        // The pending-request flag is cleared before the null checks. A reply with no stored chat
        // or no result therefore still ends the request.
        SalesIQCache.setAddVisitorRequested(false);
        if (chat == null || result == null) {
            return;
        }
        String oldChid = chat.getChid();
        // Only the ids present in the result replace the chat's. Absent ones keep their stored
        // values.
        if (result.containsKey("CHATID")) {
            chat.setChid(LiveChatUtil.getString(result.get("CHATID")));
        }
        if (result.containsKey("RCHATID")) {
            chat.setRchatid(LiveChatUtil.getString(result.get("RCHATID")));
        }
        if (result.containsKey("VISITORID")) {
            chat.setVisitorid(LiveChatUtil.getString(result.get("VISITORID")));
        }
        // Status 6 is used instead of 1 when a trigger is enabled.
        chat.setStatus(triggerEnabled ? 6 : 1);
        chat.setLastmsgtime(LDChatConfig.getServerTime());
        // The waiting timer starts only when the brand sets a waiting time above zero.
        if (LiveChatUtil.getChatWaitingTime() > 0) {
            chat.setWaitingTimerStartTime(LDChatConfig.getServerTime());
        }
        // When the server gives a different chat id, for example B in place of a stored A, the row
        // under A is removed first. The chat is then written under B, so the list does not keep
        // both rows.
        if (oldChid != null && !oldChid.equals(chat.getChid())) {
            CursorUtility.INSTANCE.deleteConversation(getContentResolver(), null, oldChid, false, false);
        }
        CursorUtility.INSTANCE.syncConversation(getContentResolver(), chat);
        // The new id becomes the current chat.
        LiveChatUtil.setCurrentChatID(chat.getChid());
        sendRefreshBroadcast("refreshchat", chat.getChid());
    }

    /**
     * When the brand keeps no conversation history, an ended chat and its messages are removed.
     */
    public static void deleteIfConversationHistoryDisabled(String chatId, SalesIQChat chat) {
        // Nothing happens while history is kept or before the application exists.
        if (LiveChatUtil.isConversationEnabled() || MobilistenInitProvider.application() == null) {
            return;
        }
        // The conversation id is passed only when the chat object is known; otherwise only the
        // chat id identifies the rows.
        CursorUtility.INSTANCE.deleteConversation(getContentResolver(), chat != null ? chat.getConvID() : null, chatId, true, true);
        // refreshchatlist asks receivers to reload the chat list rather than a single chat.
        sendRefreshBroadcast("refreshchatlist", chatId);
    }
}
