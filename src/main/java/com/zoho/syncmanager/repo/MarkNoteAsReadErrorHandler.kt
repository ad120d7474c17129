/*
 * Handles an error response from marking a note as read: it records the error on the sync item,
 * passes it on with both callbacks, then reports the failure in the background.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MarkNoteAsReadErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
) {
    suspend operator fun invoke(response: ErrorResponse) {
        // Runs before handleResponseError, so the error is recorded against the sync item before
        // either callback can run.
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)

        // This is a new scope, not a child of the caller's, so invoke returns without waiting for
        // the report, and cancelling the caller does not cancel it.
        CoroutineScope(ioDispatcher()).launch {
            MarkNoteAsReadFailureLambda(repo, syncItem, response)()
        }
    }
}
