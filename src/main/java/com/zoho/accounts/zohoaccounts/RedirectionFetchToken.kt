/*
 * Fetches a token for the current user through AccountsHandler and returns it.
 */
package com.zoho.accounts.zohoaccounts

class RedirectionFetchToken(private val impl: IAMOAuth2SDKImpl) {
    suspend operator fun invoke(): IAMToken {
        // Throws NullPointerException if currentUserData is not set.
        return AccountsHandler.getInstance(this.impl.mContext)
            .internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
    }
}
