package com.zoho.accounts.zohoaccounts

/**
 * This method is to get the access token from the auth token by using the accounts URL
 */
suspend fun requestOAuthTokenFromAuthToken(sdkImpl: IAMOAuth2SDKImpl, appName: String, authToken: String, accountsBaseURL: String, callback: IAMTokenCallback) {
    // Delegates the exchange; the result reaches the caller only through the callback.
    sdkImpl.getOAuthTokenFromAuthToken(appName, authToken, accountsBaseURL, callback)
}
