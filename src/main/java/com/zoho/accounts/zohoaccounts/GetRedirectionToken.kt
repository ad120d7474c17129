/*
 * Fetches the current user's token from the shared accounts handler, first flag set.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun getRedirectionToken(impl: IAMOAuth2SDKImpl): IAMToken {
    return AccountsHandler.getInstance(impl.mContext)
        .internalGetToken(IAMOAuth2SDKImpl.currentUserData, true, false, false)
}
