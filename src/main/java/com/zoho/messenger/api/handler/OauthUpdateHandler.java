package com.zoho.messenger.api.handler;

import com.zoho.wms.common.pex.credentials.OauthToken;

/**
 * Asked by the connection whenever it needs a fresh OAuth token; the answer goes to the listener.
 */
public interface OauthUpdateHandler {
    void fetchToken(OauthTokenListener oauthTokenListener);

    interface OauthTokenListener {
        void onTokenGot(String clientId, OauthToken token);
    }
}
