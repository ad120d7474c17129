/*
 * Background thread that reports a chat as missed to the server. Once the server accepts it, the
 * thread marks the stored chat missed, tells the app's chat listener and asks the chat window to
 * refresh. Callers use request(), which starts the thread.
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
 * Marks a chat nobody picked up in time as missed, on the server and in the stored conversation.
 */
public class MissedVisitor extends Thread {
    private final String visitorId;
    private final boolean isWaitingTimeExpired;

    /**
     * @param visitorId            the conversation id the server knows the chat by
     * @param isWaitingTimeExpired true when the waiting timer ran out, so the visitor is told the
     *                             operators are busy
     */
    public MissedVisitor(String visitorId, boolean isWaitingTimeExpired) {
        this.visitorId = visitorId;
        this.isWaitingTimeExpired = isWaitingTimeExpired;
    }

    public void request() {
        // Thread.start may be called only once per instance, so each missed report needs a new
        // MissedVisitor.
        start();
    }

    public void run() {
        try {
            HttpURLConnection connection = UrlUtil.openConnectionSecurely(DataModule.createSalesIQHttpUrlBuilder("visitor/v2/%1$s/conversations/%2$s/missed", LiveChatUtil.getScreenName(), visitorId));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("waiting_time_expired", isWaitingTimeExpired);
            KotlinExtensionsKt.writeData(connection.getOutputStream(), params);
            int responseCode = connection.getResponseCode();
            // Both 200 and 204 count as success, since the reply body is never read.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                // The conversation id is first mapped to the local chat id. If no chat is found,
                // the status update and CHAT_MISSED are skipped, but the broadcast still goes out.
                String chid = LiveChatUtil.getChatidfromVisitorID(visitorId);
                SalesIQChat chat = LiveChatUtil.getChat(chid);
                if (chat != null) {
                    chat.setStatus(3);
                    chat.setMissedTime(System.currentTimeMillis());
                    CursorUtility.INSTANCE.syncConversation(chat);
                    // The listener receives the chat with status 3 and its missed time already set
                    // and synced.
                    LiveChatUtil.triggerChatListener("CHAT_MISSED", chat);
                }
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("chid", chid);
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);
            } else {
                // Any other code only logs the error body; there is no retry.
                LiveChatUtil.log("MissedVisitor | response | " + KotlinExtensionsKt.toString(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
