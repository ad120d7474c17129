/*
 * Passes a redirection response to the stored enhance-token callback, which must be set.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirectionResponse(
     impl: IAMOAuth2SDKImpl,
    response: IAMToken?
) {

    val callback = IAMOAuth2SDKImpl.enhanceTokenCallback

    impl.sendTokenToApp(response, callback!!)
}
