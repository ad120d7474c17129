package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateReminderErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success:suspend (SYNC_CAPSULE) -> Unit,
    private val error:suspend (SYNC_CAPSULE) -> Unit
) {
    /**
     * Handles the error on the sync item first, then routes it to the success or error callback.
     */
    suspend operator fun invoke(response: ErrorResponse){
        syncItem.handleError(response,repo.syncHelper)
        response.handleResponseError(success,error,syncItem)
        // The failure action runs in a new IO scope that is not awaited, so invoke returns before
        // the adapter records the failure.
        CoroutineScope(ioDispatcher()).launch {
            CreateReminderFailureAction(repo,syncItem,response).invoke()
        }

    }
}
