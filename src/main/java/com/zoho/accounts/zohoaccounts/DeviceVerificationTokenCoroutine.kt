/*
 * Gets a token for the user currently held in IAMOAuth2SDKImpl.currentUserData.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.fetchDeviceVerificationToken(): IAMToken {
    return getToken(IAMOAuth2SDKImpl.currentUserData)
}
