/*
 * Reports a failed token fetch to one stored listener, picked by urlFor.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleFailureTokenCallback(
    urlFor: String?,
    errorCode: IAMErrorCodes
) {
    // Other values, null included, go to the general token callback instead.
    if ("GSignIn" == urlFor || "GSignUp" == urlFor) {
        IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(errorCode)
    } else {
        val latestTokenCallback: IAMTokenCallback? =
            IAMOAuth2SDKImpl.tokenCallback
        if (null != latestTokenCallback) {
            latestTokenCallback.onTokenFetchFailed(errorCode)
        }

    }
}
