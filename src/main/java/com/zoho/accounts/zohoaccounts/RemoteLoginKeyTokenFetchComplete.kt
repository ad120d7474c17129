package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the remote login key on the IO dispatcher and handles the response on the main thread
 */
suspend fun remoteLoginKeyTokenFetchComplete(sdkImpl: IAMOAuth2SDKImpl, zohoUser: UserData, params: HashMap<String, String>, headers: HashMap<String, String>, callback: IAMTokenCallback) {
    // The network post runs off the main thread.
    val networkResponse = withContext(Dispatchers.IO) {
        fetchRemoteLoginKeyResponse(sdkImpl, zohoUser, params, headers)
    }
    // The callback is invoked on the main thread, so listeners may update the UI.
    withContext(Dispatchers.Main){
        handleRemoteLoginKeyResponse(networkResponse,callback)
    }
}
