/*
 * Bridges an IAM token callback into a suspended coroutine by resuming the given continuation with
 * the token on success or an empty string on failure.
 */
package com.obvotec.util.temp

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PrivateSharingCloudBrokerGetToken2_1(private val broker: PrivateSharingCloudBroker,
                                           private val continuation: Continuation<String?>): ExtendedIamCallback() {
    /**
     * Does not resume, so the coroutine keeps waiting until one of the two methods below runs.
     */
    override fun onTokenFetchInitiated() {}

    override fun onTokenFetchFailed(errorcode: IAMErrorCodes?) {
        Log.logException(errorcode?.trace)
        Log.logDebug(broker.logTag, "Token Fetch Failed", errorcode?.name)
        // The empty string passes an isNullOrEmpty check as "no token". A continuation may be
        // resumed only once.
        continuation.resume("")
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        continuation.resume(iamToken.token)
    }
}
