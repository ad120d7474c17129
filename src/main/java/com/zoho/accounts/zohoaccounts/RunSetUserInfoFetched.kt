/*
 * Forwards a network response with its SSO flag, location and base URL to setUserInfoFetched,
 * passing userFetchListener along unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

@JvmSynthetic
internal fun IAMOAuth2SDKImpl.runSetUserInfoFetched(
    response: IAMNetworkResponse,
    isSSOAccount: Boolean,
    location: String,
    userFetchListener: UserData.UserFetchListener,
    baseURL: String
) {
    setUserInfoFetched(response, isSSOAccount, location, userFetchListener, baseURL)
}
