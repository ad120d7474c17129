package com.zoho.accounts.zohoaccounts

import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteLoginKeyCallback(
    // reference to zoho user object
    private val zohoUser: UserData,
    // reference to IAMOAuth2SDKImpl object
    private val impl: IAMOAuth2SDKImpl,
    // parameters that needs to be appended to URL
    private val params: HashMap<String, String>,
    //    callback to be called after getting remote login keys
    private val callback: IAMTokenCallback
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {

        // The access token authorizes the remote login key request; SSO accounts also send the
        // client id.
        val headers = HashMap<String, String>().apply {
            this.put("Authorization", "Zoho-oauthtoken ${iamToken.token}")
            if (zohoUser.isSSOAccount()) {
                this.put("X-Client-Id", IAMConfig.getInstance().cid)
            }
        }

        // The request runs in a coroutine, so this method returns before the keys arrive and the
        // result reaches the app only through callback.
        GlobalScope.launch {
            remoteLoginKeyTokenFetchComplete(
                impl,
                zohoUser,
                params,
                headers,
                callback
            )
        }

    }


    override fun onTokenFetchInitiated() {
        // Not Implemented
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        // Every token failure is reported to the app with the errorCode that was
        // received.
        callback.onTokenFetchFailed(errorCode)
    }
}
