package com.zoho.accounts.zohoaccounts

/**
 * Generates the crypto keys needed before the auth token is exchanged
 */
suspend fun generateKeysForAuthToken(sdkImpl: IAMOAuth2SDKImpl) {
    // Key generation uses the SDK's context.
    CryptoUtil.generateKeys(sdkImpl.mContext)
}
