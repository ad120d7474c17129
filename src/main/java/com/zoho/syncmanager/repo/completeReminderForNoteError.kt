/*
 * Handles a failed reminder-completion request for a note: the item's own error handling runs
 * first, then the response's error handling receives both callbacks, and last the failure is
 * reported to the reminder network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.completeReminderForNoteError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // Report the failure on the IO dispatcher without waiting for it
    CoroutineScope(ioDispatcher()).launch {
        // This new scope is not tied to the caller's, so the report can finish after this function
        // returns.
        val rnsi: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCompletedFailure(syncItem.model_id,response)
    }
}
