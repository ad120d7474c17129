/*
 * Unregisters the sync identified by id once an OAuth token fetch completes, using the sync
 * manager from the shared UnregisterUtil. A failed fetch or a failed server call ends in
 * onFailure, and a successful call ends in onUnRegisterSyncSuccess.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.UnregisterUtil.UnregisterUtilCallback
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncUnregisterTokenCallback(
    private val listener: UnregisterUtilCallback,
    private val id: String?,
    private val util: UnregisterUtil
) : ExtendedIamCallback() {

    /**
     * Only logged; the listener hears the outcome from completion or failure.
     */
    override fun onTokenFetchInitiated() {
        Log.d("UnregisterUtil", "Token fetch init")
    }

    /**
     * A fetch failure logs the trace, records an analytics error event and reports onFailure
     * without calling the server.
     */
    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        Log.logException(iamErrorCodes.trace)
        Analytics.logEvent("UnregisterUtil", "ERROR", "OAUTH_FETCH")
        Log.e("UnregisterUtil", "OAuth Token Fetch failed: " + iamErrorCodes.description + ", " + iamErrorCodes)
        listener.onFailure()
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        // A new scope that is not stored hands off to Main, so the unregister call and the
        // listener callbacks run on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // With a null id nothing inside runs, so the listener receives no callback at all
                // for this fetch.
                id?.let {
                    try {
                        val syncManager = util.zUiSyncUseCase.syncManager
                        // The first lambda signals success. The second logs the response code and
                        // message and then reports failure.
                        syncManager.unRegisterSyncDeferred(id, {
                            Log.d("UnregisterUtil", "Unregister Sync successfull.")
                            listener.onUnRegisterSyncSuccess()
                        }, { response ->
                            Log.d(
                                "UnregisterUtil",
                                "response ${response.code}:${response.message}"
                            )
                            listener.onFailure()
                        })
                    } catch (e: Exception) {
                        Log.d("UnregisterUtil", e.message)
                        listener.onFailure()
                    }
                }
            }
        }

    }
}
