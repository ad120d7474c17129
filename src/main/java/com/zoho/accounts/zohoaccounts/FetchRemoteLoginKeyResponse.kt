package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

/**
 * Posts to the remote login key URL and returns the response
 */
suspend fun fetchRemoteLoginKeyResponse(sdkImpl: IAMOAuth2SDKImpl, zohoUser: UserData, params: HashMap<String, String>, headers: HashMap<String, String>): IAMNetworkResponse {
    val networkingUtil = NetworkingUtil.getInstance(sdkImpl.mContext)
    // Throws if no networking instance or no response is available.
    return networkingUtil?.post(URLUtils.getRemoteLoginKey(zohoUser.accountsBaseURL), params, headers)!!
}
