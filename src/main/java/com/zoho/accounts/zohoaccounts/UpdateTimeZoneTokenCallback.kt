/*
 * Bridges a token fetch to a time zone update: a fetched token goes to impl.updateTimeZone with
 * the original callback, and a failure goes through impl.handleInvalidToken before reaching that
 * callback.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

internal class UpdateTimeZoneTokenCallback(private val callback: IAMTokenCallback,private val impl:IAMOAuth2SDKImpl,private val context: Context,private val currentUserData: UserData,private val timezone: String) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        impl.updateTimeZone(context,currentUserData, timezone,iamToken,this@UpdateTimeZoneTokenCallback.callback)
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes) {
        // The error code is wrapped as an IAMToken so handleInvalidToken can take it.
        val tokenResponse=IAMToken(error)
        impl.handleInvalidToken(currentUserData,tokenResponse,callback)
        callback.onTokenFetchFailed(error)
    }

    override fun onTokenFetchInitiated() {
        callback.onTokenFetchInitiated()

    }

}
