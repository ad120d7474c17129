package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Adds the authorization headers for the fetched token and requests the JWT key
 * in the background, reporting a network error if the token fetch fails
 */
class JWTKeyTokenCallback(
    val zohoUser: UserData,
    val sdkImpl: IAMOAuth2SDKImpl,
    val params: HashMap<String, String>,
    val callback: IAMTokenCallback
): IAMTokenCallback(){
    /**
     * Nothing to do here; only completion and failure drive the JWT key request.
     */
    override fun onTokenFetchInitiated() {}

    override fun onTokenFetchComplete(token: IAMToken) {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Zoho-oauthtoken " + token.token
        // SSO accounts also send the client id alongside the OAuth token.
        if(zohoUser.isSSOAccount()) {
            headers["X-Client-Id"] = IAMConfig.getInstance().cid
        }

        // The request runs in a coroutine so this callback returns at once.
        GlobalScope.launch {
            sdkImpl.fetchJwtAndNotify(zohoUser, params, headers, callback)
        }
    }

    /**
     * Any token fetch failure is reported to the caller as a network error.
     */
    override fun onTokenFetchFailed(error: IAMErrorCodes) {
        callback.onTokenFetchFailed(IAMErrorCodes.NETWORK_ERROR)
    }
}
