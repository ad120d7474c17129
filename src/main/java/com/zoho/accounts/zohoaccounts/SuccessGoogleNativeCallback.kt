/*
 * Reports a successful token to the Google native sign-in callback, if one is set.
 */
package com.zoho.accounts.zohoaccounts

class SuccessGoogleNativeCallback(private val iamToken: IAMToken) {
    suspend operator fun invoke() {
            IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchComplete(iamToken)
    }
}
