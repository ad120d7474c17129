/*
 * Sends a visitor typing status for one conversation as a JSON POST on a background thread.
 * request() starts the thread; run builds the body from the session id and status, posts it with
 * three-second timeouts, reads whatever body comes back and logs the status code and body.
 * Failures are only logged, so callers get no result back.
 */
package com.zoho.livechat.android.api;

import com.zoho.livechat.android.constants.UrlUtil;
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

import org.json.JSONObject;

public class UserTypingStatus extends Thread {
    private String status = null;
    private String chatID = null;
    private String sessionID = null;
    private String conversationID = null;
    private String response = "";
    /**
     * The chat id field is never set by this constructor.
     */
    public UserTypingStatus(String conversationID, String status, String sessionID) {
        this.conversationID = conversationID;
        this.sessionID = sessionID;
        this.status = status;
    }

    /**
     * A Thread can be started once, so each typing update needs a new instance; a second call
     * throws IllegalThreadStateException.
     */
    public void request() {
        start();
    }

    @Override
    public void run() {
        try {
            String url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/messagetypingstatus", LiveChatUtil.getScreenName(), conversationID);
            URL requestUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();
            con = LiveChatUtil.getCommonHeaders(con);
            // Three-second connect and read timeouts keep a stalled typing update from holding the
            // thread for long.
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);

            // prepare message payload
            HashMap<String, Object> requestParam = new HashMap<>();
            // Empty or null values are left out of the body; with both missing the body is "{}".
            if(sessionID != null && sessionID.length() > 0) {
                requestParam.put("session_id", sessionID);
            }
            if(status != null && status.length() > 0) {
                requestParam.put("status", status);
            }
            JSONObject jsonObject = new JSONObject(requestParam);
            OutputStream os = con.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonObject.toString());
            writer.flush();
            writer.close();
            int responseCode = con.getResponseCode();
            LiveChatUtil.log("UserTypingStatus | status code: " + responseCode);
            // 204 is treated as success; either way the body read is appended to response and
            // logged below.
            if (responseCode == 204) {
                //Success
                // read response
                InputStream in = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line="";
                while((line = reader.readLine()) != null) {
                    response += line;
                }
                reader.close();
            } else {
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
            LiveChatUtil.log("UserTypingStatus | response | " + response);
        } catch (Exception e) {
            // Network or I/O errors are only logged; no retry happens.
            LiveChatUtil.log(e);
        }
    }
}
