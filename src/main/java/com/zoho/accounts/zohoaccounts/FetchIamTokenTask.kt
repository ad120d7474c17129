/*
 * Suspending wrapper that gets a token for a possibly null user through the handler.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun fetchIamTokenTask(
    handler: AccountsHandler,
    user: UserData?
): IAMToken {
    return handler.internalGetToken(user, false, false, false)
}
