/*
 * Processes a successful move out of trash by launching the adapter update on a new IO-dispatcher
 * scope and then reporting success.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun moveFromTrashSuccess(
    itemInfo: SuccessResponse<NetworkResponse>,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    isGroup: Boolean
) {
    CoroutineScope(ioDispatcher()).launch {
        val syncAdapterFactory = repo.syncAdapter
        val commonNetworkSyncAdapter = syncAdapterFactory.commonNetworkSyncAdapter()

        commonNetworkSyncAdapter.moveFromTrashSuccess(itemInfo.response, isGroup)
    }
    // Called without waiting for the launched job, so success may be reported before the adapter
    // has handled the response.
    success(syncItem)
}
