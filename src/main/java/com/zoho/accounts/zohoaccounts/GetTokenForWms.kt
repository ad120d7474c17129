/*
 * Fetches a user's token on the IO dispatcher with the second flag set, then hands it to the app's
 * callback on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getTokenForWms(
   accountsHandler: AccountsHandler,
    user: UserData,
    impl: IAMOAuth2SDKImpl,
    callback: IAMTokenCallback
){
    val token: IAMToken = withContext(Dispatchers.IO){
        accountsHandler.internalGetToken(user, false, true, false)
    }
    withContext(Dispatchers.Main){
        impl.sendTokenToApp(user, token, callback)
    }
}
