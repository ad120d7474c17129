/*
 * Suspending wrapper that passes an enhanced token and optional callback to the SDK.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun enhanceTokenNotifier(impl: IAMOAuth2SDKImpl, iamToken: IAMToken, iamTokenCallback: EnhanceTokenCallback?) {
    impl.notifyEnhanceTokenToApp(iamToken, iamTokenCallback)
}
