/*
 * Contract the host app implements for the SDK: it receives chat, call and initialization events
 * and server responses, and supplies credentials, a token, client data, a user name, a UI adapter
 * and the copy-prevention flag.
 */
package com.zoho.zia_sdk.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.authentication.Credential;

import org.json.JSONObject;

public interface ZiaHandler {
     void onChatEnded();

     void onCallEnded();

     void onCallStartedFromChat();

     Credential.Type getCredentialType();

     String getOAUTHToken();

     void didZiaInitialized(ZiaResponse.Code code);

     void handleResponse(String message, String response);

     JSONObject customClientData();

     String setUserName();

     RecyclerView.Adapter getCustomUIAdapter();

     boolean isTextCopyPrevented();

}
