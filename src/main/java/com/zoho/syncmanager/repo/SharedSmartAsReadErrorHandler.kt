/*
 * Handles a failed mark-as-read reply: the error goes to the sync item's handleError with
 * syncHelper, then to handleResponseError with both callbacks, then the reminder network adapter
 * is told of the failure by model id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.sharedSmartAsReadErrorHandler(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // A new, unheld IO scope, so this returns without waiting for the report.
    CoroutineScope(ioDispatcher()).launch {
        syncAdapter.reminderNetworkSyncAdapter().reminderMarkedAsReadFailure(
            syncItem.model_id,
            response
        )
    }
}
