/*
 * Handles a failed reminder-completion response. It hands the error to the sync item and to the
 * response's own handling with the success and error callbacks, then reports the failure to the
 * reminder network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteReminderForSharedSmartErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse){
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // The failure report runs in a new coroutine scope on the IO dispatcher that nothing
        // joins, so invoke returns without waiting for it.
        CoroutineScope(ioDispatcher()).launch {
            val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
            rnsi.reminderCompletedFailure(syncItem.model_id, response)
        }
    }
}
