/*
 * Handles a failed reminder delete for a shared smart item: the item's and the response's error
 * handling run first, then the adapter is told of the failure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.deleteReminderForSharedSmartError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // Launched without awaiting on the IO dispatcher, so this returns before the adapter call
    // finishes.
    CoroutineScope(ioDispatcher()).launch {
        syncAdapter.reminderNetworkSyncAdapter()
            .reminderDeletedFailure(syncItem.model_id, response)
    }
}
