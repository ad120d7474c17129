/*
 * Receives connection events and messages and turns some of them into local broadcasts on the
 * receivelivechat action, told apart by the message extra. Connection changes become wmsconnect,
 * networkstatus or wms_status_change, and typing events become ontyping with a chat id and a flag.
 * Text, attachment, custom, audio-call and other messages are only logged.
 */
package com.zoho.livechat.android.comm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * Handles what LiveChatAdapter receives on the live-chat connection: connection changes and typing
 * states go to the chat window as broadcasts.
 */
public class ChatMessageHandler {

    /**
     * Set once the first connection of this session has completed.
     */
    public boolean isPexConnectedOnce = false;

    public void onConnect() {
        // Connect and reconnect send the same wmsconnect message, so receivers cannot tell them
        // apart.
        sendBroadcast(new Intent("receivelivechat").putExtra("message", "wmsconnect"));
    }

    public void onReconnect() {
        sendBroadcast(new Intent("receivelivechat").putExtra("message", "wmsconnect"));
    }

    public void onNetworkUp() {
        sendBroadcast(new Intent("receivelivechat").putExtra("message", "networkstatus"));
    }

    public void onDisconnect() {
        sendBroadcast(new Intent("receivelivechat").putExtra("message", "wms_status_change"));
    }

    public void onTextMessage(Hashtable msgdata) {
        LiveChatUtil.log("PEX | text message: " + msgdata);
    }

    public void onAttachmentMessage(Hashtable msgdata) {
        LiveChatUtil.log("PEX | attachment message: " + msgdata);
    }

    public void onTyping(Hashtable msgdata) {
        sendTypingBroadcast(msgdata, true);
    }

    public void onIdle(Hashtable msgdata) {
        // Idle and text-entered both end typing, so they share the false flag, while onTyping
        // sends true.
        sendTypingBroadcast(msgdata, false);
    }

    public void onTextEntered(Hashtable msgdata) {
        sendTypingBroadcast(msgdata, false);
    }

    public void onCustomMessage(Hashtable custommsgdata) {
        LiveChatUtil.log("PEX | custom message: " + custommsgdata);
    }

    public void handleAudioCall(Hashtable msgdata) {
        LiveChatUtil.log("PEX | audio call message: " + msgdata);
    }

    public void onMessage(int messageType, Hashtable msgdata) {
        LiveChatUtil.log("PEX | unhandled message type " + messageType + ": " + msgdata);
    }

    private String getChatId(Hashtable msgdata) {
        // Prefers chid and falls back to r_chat_id, converting whatever is stored to a string;
        // when neither is present the result is null.
        Object chatId = msgdata.get("chid") != null ? msgdata.get("chid") : msgdata.get("r_chat_id");
        return chatId != null ? chatId.toString() : null;
    }

    private void sendTypingBroadcast(Hashtable msgdata, boolean typing) {
        // A null message sends nothing.
        if (msgdata == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "ontyping");
        intent.putExtra("chid", getChatId(msgdata));
        intent.putExtra("typing", typing);
        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent) {
        // Broadcasting needs the recorded application as its context; events arriving before it is
        // recorded are dropped silently.
        if (MobilistenInitProvider.application() != null) {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);
        }
    }
}
