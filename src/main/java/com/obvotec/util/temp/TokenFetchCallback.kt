/*
 * Turns the account library's token callbacks into one resumption of the coroutine waiting in
 * InstantCloudBroker: success resumes with the token string, failure with an empty string.
 */
package com.obvotec.util.temp

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenFetchCallback( private val broker: InstantCloudBroker,
                          private val continuation: Continuation<String?>) : ExtendedIamCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        Log.d("InstantCloudBroker", "onTokenFetchComplete")
        continuation.resume(iamToken.token)

    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
        Log.logException(iamErrorCodes?.trace)

        Log.d("InstantCloudBroker", "Token Fetch Failed" + iamErrorCodes?.name)
        // An empty string rather than null makes the broker report a failed check instead of
        // skipping the adapter call.
        continuation.resume("")
    }

    override fun onTokenFetchInitiated() {
        Log.d("InstantCloudBroker", "onTokenFetchInitiated")
    }
}
