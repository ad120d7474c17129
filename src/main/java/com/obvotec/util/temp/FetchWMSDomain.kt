/*
 * Fetches the WMS domain through the sync manager and relays it to the adapter, passing the domain
 * straight through on success.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fetchWMSDomain(
    util: APIUtil,
    apiUtilCallback: APIUtilAdapter
) {
    val syncManager = util.zUiSyncUseCase.syncManager
    syncManager.getWMSDomain({ wmsDomain ->
        apiUtilCallback.onSuccess(wmsDomain)
    }, {
        // The failure callback is delivered on the calling scope
        launch {
            // A fixed -1 is reported whatever caused the failure.
            apiUtilCallback.onFailure(-1)
        }
    })
}
