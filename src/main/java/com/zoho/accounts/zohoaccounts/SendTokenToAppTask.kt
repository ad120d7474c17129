/*
 * Suspending wrapper that hands the token, user and callback to the SDK for delivery.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun sendTokenToAppTask(
    impl: IAMOAuth2SDKImpl, user: UserData?, iamToken: IAMToken, iamTokenCallback: IAMTokenCallback?
) {
    impl.sendTokenToApp(user, iamToken, iamTokenCallback)
}
