/*
 * Reports a JWT response to the callback as either a token or an error, never both.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

@JvmSynthetic
internal fun notifyJwtTokenResult(response: IAMNetworkResponse, callback: IAMTokenCallback) {
    if (response.isSuccess) {
        val error = IAMErrorCodes.remote_token_error
        val json = response.response
        // Even a successful request fails with remote_token_error unless the JSON status equals
        // success.
        if (json.optString("status") == "success") {
            callback.onTokenFetchComplete(IAMToken(json.optString("jwt_token"), -1L))
        } else {
            callback.onTokenFetchFailed(error)
        }
    } else {
        // Network failures send the response's own error code, with its exception set as trace.
        response.iamErrorCodes.apply { trace = response.exception }.let { code ->
            callback.onTokenFetchFailed(code)
        }
    }
}
