package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Fetches the auth token for Google native sign-in using the given auth code.
 */
internal class GoogleNativeAuthTokenFetcher(
    private val handler: AccountsHandler,
    private val authCode: String
) {
    /**
     * Returns null when the handler yields no response; callers must check before handing it to
     * the response task.
     */
    fun run(): IAMNetworkResponse? = handler.getAuthTokenForGoogleNative(authCode)
}
