/*
 * Asks the sync manager to unregister sync for a device, then logs the result and reports it to
 * the callback on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun unregisterSync(
    apiUtil: APIUtil,
    deviceId: String,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    apiUtil.zUiSyncUseCase.syncManager.unRegisterSyncDeferred(deviceId, { networkResponse ->
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("APIUtil", "Unregister Sync successfull.")
            apiUtilCallback.onUnRegisterSyncSuccess(deviceId)
        }
    }, { error ->
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("APIUtil", "response ${error.code}:${error.message}")
            // The deviceId is passed back on success and failure, so the caller can tell which
            // device the result is for.
            apiUtilCallback.onUnRegisterSyncFailed(deviceId)
        }
    })
}
