/*
 * Suspending wrapper that has CryptoUtil generate keys with the SDK's context.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun generateKeysTask(impl: IAMOAuth2SDKImpl) {
    CryptoUtil.generateKeys(impl.mContext)
}
