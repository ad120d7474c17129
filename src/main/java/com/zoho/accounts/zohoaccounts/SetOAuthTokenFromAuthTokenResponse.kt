package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Passes the network response on to set the OAuth token obtained from the auth token
 */
suspend fun setOAuthTokenFromAuthTokenResponse(sdkImpl: IAMOAuth2SDKImpl, networkResponse: IAMNetworkResponse, accountsBaseURL: String, callback: IAMTokenCallback) {
    // Delegates parsing of the response, reporting the result through the callback.
    sdkImpl.setOAuthTokenFromAuthToken(networkResponse, accountsBaseURL, callback)
}
