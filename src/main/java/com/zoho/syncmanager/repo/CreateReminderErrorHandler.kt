/*
 * Reacts to a reminder-create error for one sync item: records it on the item, routes the item to
 * the success or error callback, then reports the failure to the reminder adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateReminderErrorHandler(private val syncItem : SYNC_CAPSULE,private val impl : ZReminderRepoImpl,private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit ) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Launched in a fresh scope and not joined, so invoke returns before the adapter sees the
        // failure.
        CoroutineScope(ioDispatcher()).launch {
            impl.syncAdapter.reminderNetworkSyncAdapter().reminderCreatedFailure(syncItem.model_id,response)
        }
    }
}
