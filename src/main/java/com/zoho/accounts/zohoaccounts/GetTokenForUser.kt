/*
 * Makes a signed-in user active, then fetches that user's token; a signed-out user gets a
 * network-error token instead.
 */
package com.zoho.accounts.zohoaccounts

private suspend fun getTokenForUser(
    user: UserData,
    impl: IAMOAuth2SDKImpl
): IAMToken? {
    if (!user.isSignedIn) {
        return IAMToken(IAMErrorCodes.NETWORK_ERROR)
    }

    impl.updateActiveUser(user)

    return AccountsHandler.getInstance(impl.mContext)
        .internalGetToken(user, false, false, false)
}
