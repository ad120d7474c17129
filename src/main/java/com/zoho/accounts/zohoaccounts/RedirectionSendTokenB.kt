/*
 * Passes a given token to the app through sendTokenToApp, with the shared current user and
 * callback.
 */
package com.zoho.accounts.zohoaccounts

class RedirectionSendTokenB(private val impl: IAMOAuth2SDKImpl, private val response: IAMToken) {
    suspend operator fun invoke() {
            impl.sendTokenToApp(
                IAMOAuth2SDKImpl.currentUserData,
                response,
                IAMOAuth2SDKImpl.tokenCallback
            )
    }
}
