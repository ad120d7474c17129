/*
 * Handles a failed reminder sync for a shared note: it records the error on the sync item, passes
 * the success and error callbacks to the response's own error handling, then reports the failure
 * to the reminder network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReminderSharedNoteErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(
        response: ErrorResponse
    ) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Launched in a new IO-dispatcher scope, so invoke returns before this report finishes.
        CoroutineScope(ioDispatcher()).launch {
            repo.syncAdapter.reminderNetworkSyncAdapter().reminderUpdatedFailure(
                syncItem,
                response
            )
        }
    }
}
