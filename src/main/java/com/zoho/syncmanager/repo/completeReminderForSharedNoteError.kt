/*
 * Handles a failed reminder-completion request for a shared note, using the same three steps and
 * order as the plain-note version: item error handling, response error handling with both
 * callbacks, then a failure report.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.completeReminderForSharedNoteError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    // Runs before any callback, so any state it sets on the item is in place when the callbacks
    // receive it.
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // Report the failure on the IO dispatcher without waiting for it
    CoroutineScope(ioDispatcher()).launch {
        // The launched block is not awaited, so callers cannot rely on the report having been
        // made.
        val rnsi: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCompletedFailure(syncItem.model_id,response)
    }
}
