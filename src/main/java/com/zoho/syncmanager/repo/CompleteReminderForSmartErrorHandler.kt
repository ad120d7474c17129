/*
 * Handles a failed reminder-completion response. It passes the error to the sync item, then lets
 * the response choose between the success and error callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteReminderForSmartErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    /**
     * Both error steps finish before the background report to the reminder network sync adapter is
     * launched. That report runs detached, so invoke does not wait for it.
     */
    suspend operator fun invoke(response: ErrorResponse){
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        CoroutineScope(ioDispatcher()).launch {
            val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
            rnsi.reminderCompletedFailure(syncItem.model_id, response)
        }
    }
}
