package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * This method is to get the response of fetching the access token using auth token
 */
suspend fun fetchAuthTokenResponse(sdkImpl: IAMOAuth2SDKImpl, accountsBaseURL: String, appName: String, authToken: String): IAMNetworkResponse? {
    // Returns null when the SDK call yields no response.
    return sdkImpl.callToFetchOAuthTokenFromAuthToken(accountsBaseURL, appName, authToken)
}
