/*
 * Handles a failed mark-as-read reply in three steps: handleError on the sync item with
 * syncHelper, handleResponseError choosing between the callbacks, then a failure report to the
 * reminder network adapter keyed by model id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.smartAsReadErrorHandler(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // Fire-and-forget launch, so the caller never waits for the report.
    CoroutineScope(ioDispatcher()).launch {
        syncAdapter.reminderNetworkSyncAdapter().reminderMarkedAsReadFailure(
            syncItem.model_id,
            response
        )
    }
}
