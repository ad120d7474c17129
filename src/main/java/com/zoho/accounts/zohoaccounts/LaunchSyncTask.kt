/*
 * Runs a sync with the token's raw string on the caller's dispatcher, then moves to the main
 * thread to hand the sync response to the SDK.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchSyncTask(
    handler: AccountsHandler,
    context: Context,
    impl: IAMOAuth2SDKImpl,
    iamToken: IAMToken,
) {
    val response = handler.launchSync(context, iamToken.token)
    //Handle the sync response on the main thread
    withContext(Dispatchers.Main) {
        handleIamNetworkResponseTask(impl, context, response, iamToken)
    }
}
