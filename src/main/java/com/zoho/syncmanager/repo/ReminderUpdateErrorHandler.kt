/*
 * Handles an error response to a reminder update: the error is first applied to the sync item
 * through the sync helper, then the response's error handling receives both callbacks, and finally
 * the failure goes to the reminder network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReminderUpdateErrorHandler(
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
        // The adapter report runs in a new IO-dispatcher scope that invoke does not wait for.
        CoroutineScope(ioDispatcher()).launch {
            repo.syncAdapter.reminderNetworkSyncAdapter().reminderUpdatedFailure(
                syncItem,
                response
            )
        }
    }
}
