package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs fetch, then sync, then delivery in strict order, each awaiting the previous step.
 */
internal suspend fun getTokenTask(
    user: UserData?,
    handler: AccountsHandler,
    impl: IAMOAuth2SDKImpl,
    iamTokenCallback: IAMTokenCallback?
) {
    //network call must be made from the Dispatcher.IO
    val iamToken = withContext(Dispatchers.IO) {
        fetchIamTokenTask(handler, user)
    }
    //SDK initiate the Sync - Not related to UI task
    if (user != null) {
        withContext(Dispatchers.IO) {
            syncTokenLaunchTask(impl, iamToken)
        }
    }
    //Deliver the token to the app on the main thread
    withContext(Dispatchers.Main) {
        sendTokenToAppTask(impl, user, iamToken, iamTokenCallback)
    }
}
