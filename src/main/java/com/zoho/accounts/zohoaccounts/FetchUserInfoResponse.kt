/*
 * Exposes callToFetchUserInfo as an extension, returning its network response to the caller
 * unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

@JvmSynthetic
internal fun IAMOAuth2SDKImpl.fetchUserInfoResponse(accessToken: String, baseURL: String): IAMNetworkResponse {
    return callToFetchUserInfo(accessToken, baseURL)
}
