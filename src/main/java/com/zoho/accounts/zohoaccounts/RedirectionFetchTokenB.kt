/*
 * Fetches a token for the current user through AccountsHandler and returns it to the caller.
 */
package com.zoho.accounts.zohoaccounts

class RedirectionFetchTokenB(private val impl: IAMOAuth2SDKImpl) {
    suspend operator fun invoke(): IAMToken {
        // Needs currentUserData to be set, or the !! throws.
        return AccountsHandler.getInstance(this.impl.mContext)
            .internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
    }
}
