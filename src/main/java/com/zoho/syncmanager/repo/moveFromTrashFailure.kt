/*
 * Processes a failed move out of trash. Error handling runs in the caller's coroutine, then the
 * adapter notification starts on a new IO-dispatcher scope.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun moveFromTrashFailure(
    itemInfo: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    isGroup: Boolean
) {
    syncItem.handleError(itemInfo, repo.syncHelper)
    itemInfo.handleResponseError(success, error, syncItem)

    // Not awaited: the function returns once the job is launched, and an exception thrown inside
    // it does not reach the caller.
    CoroutineScope(ioDispatcher()).launch {
        val syncAdapterFactory = repo.syncAdapter
        val commonNetworkSyncAdapter =
            syncAdapterFactory.commonNetworkSyncAdapter()

        commonNetworkSyncAdapter.moveFromTrashFailure(itemInfo, isGroup)
    }
}
