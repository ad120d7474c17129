package com.zoho.zia.handlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zia.Zia;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.authentication.Credential;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Host app hooks the SDK calls for authentication, request headers, session events and user-facing
 * policy.
 */
public interface ZiaHandler {

    /** <pre>
     * Handles the custom responses of the preference request.
     * Developers can use this bot preference fetched data for their use  </pre>
     *
     * @param intent       Signifies the how the responses should be handled
     * @param responseText Response JSON represented in String format
     */
    void handleResponse(String intent, String responseText);

    /**
     * <pre>
     * Returns the request Headers to send for every message with the payload
     *
     * @return The request headers to be sent along with the payload
     *         during send messages request
     * </pre>
     */
    @Nullable
    HashMap<String, String> getRequestHeaders();

    /**
     * Returns the access token to authenticate the payload
     * to be sent in every request. This method is used to
     * authenticate all network requests made from the SDK
     *
     * @return The access token given by the developer
     */
    String getOAUTHToken();


    /**
     * Called when a chat session ends.
     */
    void onChatEnded();

    /**
     * Called when a call is started from inside the chat.
     */
    void onCallStartedFromChat();

    /**
     * Called when a call that was started from chat ends.
     */
    void onCallEnded();

    /**
     * specifies how the user is authenticated
     *
     * @return the credential type
     */
    @NonNull
    Credential.Type getCredentialType();


    /**
     * the User name of the user
     *
     * @return the username
     */
    String setUserName();

    /**
     * Interface to handle the event response when the initialize method is called
     */
    void didZiaInitialized(ZiaResponse.Code responseCode);

    /**
     * When true, the message long-press menu leaves out the Copy action.
     */
    boolean isTextCopyPrevented();

    /**
     * Receives whether client sessions are disabled and a handler to pass back a JSON result.
     */
    void clientSessionData(Boolean disableClientSession, Zia.ResultHandler<JSONObject> resultHandler);
}
