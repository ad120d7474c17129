/*
 * Converts a remote login key network response into a callback outcome, passing a login token with
 * expiry -1 on "success" status and an error code otherwise.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Handle the remote token response: parse it and notify the callback
 */
suspend fun handleRemoteLoginKeyResponse(networkResponse: IAMNetworkResponse, callback: IAMTokenCallback) {
    if (networkResponse.isSuccess) {
        var error = IAMErrorCodes.remote_token_error
        val jsonResponse = networkResponse.response
        val status = jsonResponse.optString("status")
        if (status == "success") {
            val loginToken = jsonResponse.optString("login_token")
            val iamToken = IAMToken(loginToken, -1L)
            callback.onTokenFetchComplete(iamToken)
        } else {
            // A successful request whose status is not "success" reports remote_token_error.
            callback.onTokenFetchFailed(error)
        }
    } else {
        // A failed request reports its own error code with the exception attached as trace.
        var error = networkResponse.iamErrorCodes
        error.setTrace(networkResponse.exception)
        callback.onTokenFetchFailed(error)
    }
}
