/*
 * Passes a token the caller already holds to the app, using the shared current user and token
 * callback.
 */
package com.zoho.accounts.zohoaccounts

class RedirectionSendToken(
    private val impl: IAMOAuth2SDKImpl,
    private val response: IAMToken) {
    suspend operator fun invoke() {
            impl.sendTokenToApp(
                IAMOAuth2SDKImpl.currentUserData,
                response,
                IAMOAuth2SDKImpl.tokenCallback
            )
    }
}
