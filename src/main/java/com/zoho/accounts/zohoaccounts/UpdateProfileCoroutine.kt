/*
 * Uploads a profile photo on an IO thread, then hands the network response and the callback to
 * PhotoUpdateEvaluation on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateProfileCoroutine(accountsHandler: AccountsHandler, context: Context, authToken: String?, photo: ByteArray?, photoVisibility: PhotoVisibility?,impl: IAMOAuth2SDKImpl,callback: PhotoUploadCallback?) {

    val response: IAMNetworkResponse =
        withContext(Dispatchers.IO){
            // The token, photo and visibility must not be null, and run() must return a response,
            // or this throws.
            PhotoUploadRequest(accountsHandler, context, authToken!!, photo!!, photoVisibility!!).run()!!
        }

    withContext(Dispatchers.Main) {
        PhotoUpdateEvaluation(impl, response, callback).run()
    }

}
