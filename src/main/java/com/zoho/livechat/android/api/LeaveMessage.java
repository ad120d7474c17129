/*
 * Background thread that sends the visitor's question to the server as a left message. On success
 * it marks the matching stored conversation as missed and tells the chat window to refresh. The
 * request is tagged with the conversation id as its acknowledgement key, and the same id is used
 * to find the stored conversation.
 */
package com.zoho.livechat.android.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Leaves the visitor's question as a message when the brand is offline: the conversation is kept
 * on the server as missed, and the stored one is marked so.
 */
public class LeaveMessage extends Thread {
    private final String visitorId;
    private final String question;
    private final String departmentId;
    private final String conversationId;

    /**
     * @param visitorId      the visitor's anonymous id
     * @param conversationId the acknowledgement key the conversation was asked for under
     */
    public LeaveMessage(String visitorId, String question, String departmentId, String conversationId) {
        this.visitorId = visitorId;
        this.question = question;
        this.departmentId = departmentId;
        this.conversationId = conversationId;
    }

    /**
     * Runs on its own thread only when started with start(); failures are only logged, with no
     * retry and no listener told.
     */
    public void run() {
        try {
            HttpURLConnection connection = UrlUtil.openConnectionSecurely(DataModule.createSalesIQHttpUrlBuilder("visitor/v2/%1$s/conversations/leavemessage", LiveChatUtil.getScreenName()));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("X-SIQ-Acknowledgement-Key", conversationId);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("question", question);
            params.put("department_id", departmentId);
            params.put("type", "chat");
            // A null visitor id is left out of the body, while the question and department id are
            // always put, even when they are null.
            if (visitorId != null) {
                params.put("av_uid", visitorId);
            }
            KotlinExtensionsKt.writeData(connection.getOutputStream(), params);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // When no stored chat matches the id, the update is skipped, but the refresh
                // broadcast still goes out.
                SalesIQChat chat = LiveChatUtil.getChatFromConvID(conversationId);
                if (chat != null) {
                    // Status 3 with the current time as the missed time is the same update
                    // MissedVisitor makes for a missed chat.
                    chat.setStatus(3);
                    chat.setMissedTime(System.currentTimeMillis());
                    CursorUtility.INSTANCE.syncConversation(chat);
                }
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("conversation_id", conversationId);
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);
            } else {
                // Any answer other than 200, including other 2xx codes, leaves the stored
                // conversation unchanged.
                LiveChatUtil.log("LeaveMessage | response | " + KotlinExtensionsKt.toString(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
