/*
 * Suspending wrapper that starts the SDK's sync with the given token.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun syncTokenLaunchTask(
    impl: IAMOAuth2SDKImpl, iamToken: IAMToken
) {
    impl.launchSync(iamToken)
}
