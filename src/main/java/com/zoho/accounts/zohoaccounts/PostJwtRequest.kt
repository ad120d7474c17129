/*
 * Posts the given params and headers to the JWT token URL built from the user's accounts base URL,
 * using the networking instance for mContext, and returns the response directly.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import java.util.HashMap

@JvmSynthetic
internal fun IAMOAuth2SDKImpl.postJwtRequest(
    zohoUser: UserData,
    params: HashMap<String, String>,
    headers: HashMap<String, String>
): IAMNetworkResponse {
    return NetworkingUtil
        .getInstance(mContext)
        ?.post(
            URLUtils.getJwtTokenUrl(zohoUser.accountsBaseURL),
            params,
            headers
        )!!
}
