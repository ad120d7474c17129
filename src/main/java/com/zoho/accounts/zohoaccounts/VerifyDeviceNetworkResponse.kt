/*
 * Posts device verification parameters and headers to the given URL and returns the response.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

internal suspend fun verifyDeviceNetworkResponse(impl: IAMOAuth2SDKImpl, url: String, loginParams: HashMap<String, String>, headers: MutableMap<String, String>): IAMNetworkResponse? {

    val instance = NetworkingUtil.getInstance(impl.mContext)
    // Returns null when no NetworkingUtil instance is available.
    return instance?.post(url, loginParams, headers)
}
