/*
 * Gets the user's token for check-and-logout from AccountsHandler.internalGetToken, always with
 * the flags true, false, false.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.fetchTokenForCheckAndLogout(user: UserData): IAMToken {
    return AccountsHandler.getInstance(mContext).internalGetToken(
        user,
        true,
        false,
        false
    )
}
