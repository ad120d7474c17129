/*
 * Sends a request on a background thread asking the server to email a conversation's transcript to
 * a list of addresses, then reports the outcome. request starts the thread; run opens a POST
 * connection, writes the recipients with a fixed data marker, and reads the status code. A 204
 * response sends a local "refreshchat" broadcast for the chat and then calls onSuccess. Any other
 * code, or an exception, leads to onError, and onComplete follows once the outcome is reported.
 */
package com.zoho.livechat.android.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class ChatTranscriptEmailExport extends Thread {
    ApiResponseCallback apiResponseCallback;
    private String chatID, conversationID, response="";
    private ArrayList<String> emailList = null;

    public ChatTranscriptEmailExport(String chatID, String conversationID, ArrayList<String> email, ApiResponseCallback apiResponseCallback) {
        this.chatID = chatID;
        this.conversationID = conversationID;
        this.emailList = email;
        this.apiResponseCallback = apiResponseCallback;
    }

    /**
     * Starts the thread, so each instance can be requested only once; a second call throws
     * IllegalThreadStateException from Thread.start.
     */
    public void request() {
        start();
    }

    public void run() {
        try {
            // The path fills %1$s with the screen name and %2$s with the conversation ID; chatID
            // is not part of the URL and is used only in the broadcast and the callbacks.
            HttpURLConnection connection = UrlUtil.openConnectionSecurely(DataModule.createSalesIQHttpUrlBuilder("visitor/v2/%1$s/conversations/%2$s/mail", LiveChatUtil.getScreenName(), conversationID));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("to_address", emailList);
            params.put("data", "messages");
            KotlinExtensionsKt.writeData(connection.getOutputStream(), params);
            int responseCode = connection.getResponseCode();
            // Only 204 counts as success; any other code, including 200, takes the error branch.
            if (responseCode == 204) {
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("chid", chatID);
                intent.putExtra("sentmail", true);
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);
                if(null != apiResponseCallback) {
                    apiResponseCallback.onSuccess();
                }
            } else {
                // The error body is kept in response and parsed for a numeric code, which is
                // passed to onError with chatID as the reference and a null message.
                response = KotlinExtensionsKt.toString(connection.getErrorStream());
                int errorCode = MobilistenNetworkResult.getErrorCode(response);
                if(null != apiResponseCallback) {
                    apiResponseCallback.onError(chatID, errorCode, null);
                }
                LiveChatUtil.log("ChatTranscriptEmailExport | response | " + response);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            if(null != apiResponseCallback) {
                // -1 marks failures that produced no parsed server code, such as connection, write
                // or broadcast errors.
                apiResponseCallback.onError(chatID, -1, null);
            }
        } finally {
            // Runs after onSuccess or onError has been called; clearing the field afterwards drops
            // this thread's reference to the callback.
            if(null != apiResponseCallback) {
                apiResponseCallback.onComplete();
                apiResponseCallback = null;
            }
        }
    }
}
