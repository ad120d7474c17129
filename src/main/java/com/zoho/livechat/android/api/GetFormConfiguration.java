/*
 * Requests the visitor form configuration for an avuid and lsid pair on a background thread and
 * stores the parsed form in SalesIQCache. The reply is a JSON array whose first element holds
 * "objString" then "form"; an empty form marks the cache as having no form fields. Otherwise blank
 * form messages get a localised placeholder, then a conversation-type form caches only its last
 * message while any other type caches the whole form. A listener set through setOnCompleteListener
 * is posted to the application handler once a 200 reply has been handled.
 */
package com.zoho.livechat.android.api;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQForm;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetFormConfiguration extends Thread {
    private OnCompleteListener onCompleteListener;
    private String lsid;
    private String avuid;

    public GetFormConfiguration(String avuid, String lsid) {
        this.avuid = avuid;
        this.lsid = lsid;
    }

    /**
     * Starts the thread only when both ids are non-null; otherwise nothing runs and the listener
     * is never called. As with any Thread, calling it twice on one instance throws
     * IllegalThreadStateException.
     */
    public void request() {
        if (avuid != null && lsid != null) start();
    }

    @Override
    public void run() {
        // Example: avuid "a1", lsid "l1" and no form context started give ".../<screen
        // name>/fetchvisitorconfigurations.ls?avuid=a1&lsid=l1&clear_context=true".
        String url = UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/fetchvisitorconfigurations.ls" + "?avuid=";
        url += avuid;
        url += "&lsid=" + lsid;
        String formStarted = LiveChatUtil.isFormContextStarted() ? "" : "&clear_context=true";
        url += formStarted;
        LiveChatUtil.log("Form: API url: " + url);
        StringBuilder stringBuilder = new StringBuilder();
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection con = LiveChatUtil.getCommonHeaders((HttpURLConnection) requestUrl.openConnection());
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setInstanceFollowRedirects(true);
            int status = con.getResponseCode();
            LiveChatUtil.log("Form: API resp code: " + status);
            // Non-200 replies are logged only; no cache change and no completion callback.
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream content = con.getInputStream();
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(content));
                String line = "";
                try {
                    while ((line = bufferedreader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } finally {
                    // Closing the reader in finally releases the stream even if a read fails part
                    // way.
                    bufferedreader.close();
                }
                String result = stringBuilder.toString();
                LiveChatUtil.log("Form: API resp: " + result);
                ArrayList<Hashtable<String, Object>> jsonArray = (ArrayList<Hashtable<String, Object>>) HttpDataWraper.getObject(result);
                // Assumes the reply is a non-empty array; a differently shaped reply throws, is
                // caught below and skips the callback.
                Hashtable<String, Object> jsonObject = jsonArray.get(0);
                jsonObject = (Hashtable<String, Object>) jsonObject.get("objString");
                jsonObject = (Hashtable<String, Object>) jsonObject.get("form");
                // A present but empty "form" table means the visitor has no form fields; a missing
                // form falls through to the else branch.
                if (jsonObject != null && jsonObject.isEmpty()) {
                    SalesIQCache.setNoFormFields(true);
                } else {
                    SalesIQCache.setNoFormFields(false);
                    SalesIQForm form = new SalesIQForm(jsonObject);
                    ArrayList<SalesIQFormMessage> messages = form.getMsglist();
                    for (SalesIQFormMessage message : messages) {
                        // Messages without meta are left as sent by the server.
                        if (message.getMeta() == null) continue;
                        // Only messages whose text is blank after trimming get a placeholder; an
                        // input card type not listed here leaves the text empty.
                        if (message.getMsg().trim().length() == 0) {
                            String placeHolder = "";
                            if (message.getMeta().getInputCard() != null) {
                                String field = message.getMeta().getInputCard().getType();
                                if (field.equalsIgnoreCase("visitor_name")) {
                                    placeHolder = ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_messages_prechatform_conversation_name);
                                } else if (field.equalsIgnoreCase("visitor_email")) {
                                    placeHolder = ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_messages_prechatform_conversation_email);
                                } else if (field.equalsIgnoreCase("visitor_phone")) {
                                    placeHolder = ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_messages_prechatform_conversation_phone);
                                } else if (field.equalsIgnoreCase("campaign")) {
                                    placeHolder = ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_messages_prechatform_conversation_campaign);
                                }
                            } else if (message.getMeta().getSuggestions() != null) {
                                placeHolder = ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_messages_prechatform_conversation_dept);
                            }
                            message.setMsg(placeHolder);
                        }
                    }
                    if (form.getFormType().equalsIgnoreCase("conversation")) {
                        // For a conversation form only the final message is cached as the current
                        // one.
                        SalesIQCache.setCurrentSalesIQFormMessage(messages.get(messages.size() - 1));
                    } else {
                        SalesIQCache.setFormConfiguration(form);
                    }
                }
                // The callback runs on the application handler's thread, not on this worker
                // thread.
                ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * Should be set before request() so the completion posted after a successful reply can reach
     * it.
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        public void onComplete();
    }
}
