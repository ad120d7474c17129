/*
 * Posts a JWT request on the IO dispatcher and, once its response has returned, hands it to
 * notifyJwtTokenResult on the main dispatcher, so the callback runs there.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun IAMOAuth2SDKImpl.fetchJwtAndNotify(
    zohoUser: UserData,
    params: HashMap<String, String>,
    headers: HashMap<String, String>,
    callback: IAMTokenCallback
) {
    val response = withContext(Dispatchers.IO) {
        postJwtRequest(zohoUser, params, headers)
    }
    withContext(Dispatchers.Main) {
        notifyJwtTokenResult(response, callback)
    }
}
