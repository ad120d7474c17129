/*
 * Posts one visitor chat message to a conversation's messages endpoint on a background thread and
 * tracks its delivery state in the chat message content provider. Each state change goes through
 * handleStatus, which rewrites the STATUS column for the message id and broadcasts "refreshchat"
 * for the chat id. The message is marked in progress before the request, sent on a 204 reply, and
 * failed on any other status or exception. Nothing happens when no conversation id was given.
 */
package com.zoho.livechat.android.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONObject;

public class SendMessage extends Thread {
    private String chid;
    private SalesIQMessage message;
    private Hashtable meta;
    private String conversation_id;
    private String response = "";

    public SendMessage(String chid, SalesIQMessage message, Hashtable meta, String conversation_id) {
        this.chid = chid;
        this.message = message;
        this.meta = meta;
        this.conversation_id = conversation_id;
    }

    /**
     * Updates every stored row whose MSGID equals msgId, then broadcasts "refreshchat" with chid
     * so the chat view reloads.
     */
    private void handleStatus(String msgId, ZohoLDContract.MSGSTATUS status) {
        ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("STATUS", status.value());
        contentResolver.update(ZohoLDContract.ChatMessage.contenturi, contentValues, "MSGID=?", new String[]{msgId});
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chid);
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
    }

    @Override
    public void run() {
        try {
            // With a null conversation_id the thread exits without touching the message status.
            if (conversation_id != null) {
                String url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/messages", LiveChatUtil.getScreenName(), conversation_id);
                LiveChatUtil.log("Conversation SendMessage | API call");
                URL requestUrl = new URL(url);
                HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();

                con.setRequestMethod("POST");
                con.addRequestProperty("X-SIQ-Channel", "android");
                con.addRequestProperty("Content-Type", "application/json");
                // The version number is concatenated with "" to send it as a header string.
                con.addRequestProperty("X-Mobilisten-Version", LiveChatUtil.getVersion() + "");
                con.setRequestProperty("X-Mobilisten-Version-Name", LiveChatUtil.getMobilistenVersionName());
                con.setRequestProperty("X-Mobilisten-Platform", LiveChatUtil.getPlatformName());

                // Marked in progress before the body is written, so a later failure always
                // overwrites this state.
                handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.ONPROGRESS);

                // prepare message payload
                HashMap<String, Object> requestParam = new HashMap<>();
                // Example body: {"text":"hi","client_message_id":"m1","session_id":"s1"};
                // client_message_id reuses the local message id.
                requestParam.put("text", message.getText());
                requestParam.put("client_message_id", message.getMsgid());
                if (LiveChatUtil.getSID()!= null){
                    requestParam.put("session_id", LiveChatUtil.getSID());
                }
                if(meta != null) {
                    // meta is serialised to a string first, so it travels as a JSON string value
                    // rather than a nested object.
                    requestParam.put("meta", HttpDataWraper.getString(meta));
                }
                JSONObject jsonObject = new JSONObject(requestParam);

                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(jsonObject.toString());
                writer.flush();
                writer.close();

                int responseCode = con.getResponseCode();
                LiveChatUtil.log("Conversation SendMessage | status code: " + responseCode);
                // Only 204 counts as delivered; any other code, including 200, marks the message
                // failed.
                if (responseCode == 204) {
                    handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.SENT);
                } else {
                    handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.FAILURE);
                    // read response
                    InputStream in = responseCode < 400 ? con.getInputStream() : con.getErrorStream();
                    if (in != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line="";
                        while((line = reader.readLine()) != null) {
                            response += line;
                        }
                        reader.close();
                    }
                }
            }
        }catch (Exception e) {
            // Any exception, such as a network error, marks the message failed.
            handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.FAILURE);
            LiveChatUtil.log(e);
        }
    }
}
