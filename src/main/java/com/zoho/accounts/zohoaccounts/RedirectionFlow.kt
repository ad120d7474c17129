/*
 * Fetches the current user's token on the IO dispatcher, then hands it to the app through
 * sendTokenToApp with the shared token callback.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedirectionFlow(private val impl: IAMOAuth2SDKImpl) {
    suspend operator fun invoke(){
        // The blocking fetch runs on IO, and this coroutine suspends until the token comes back.
        val token = withContext(Dispatchers.IO) {
            AccountsHandler.getInstance(this@RedirectionFlow.impl.mContext)
                .internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
        }
        // Delivery moves to Main so the app's callback runs on the main thread.
        withContext(Dispatchers.Main) {
            this@RedirectionFlow.impl.sendTokenToApp(
                IAMOAuth2SDKImpl.currentUserData,
                token,
                IAMOAuth2SDKImpl.tokenCallback
            )
        }
    }
}
