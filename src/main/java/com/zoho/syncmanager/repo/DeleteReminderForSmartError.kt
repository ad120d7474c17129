/*
 * Records a failed smart-delete of a reminder on the sync item and passes both callbacks to
 * handleResponseError, then reports the failure to the sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ZReminderRepoImpl.deleteReminderForSmartError(
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // A new scope is launched, so the failure report runs without being awaited.
    CoroutineScope(ioDispatcher()).launch {
        deleteReminderForSmartFailure(syncItem, response)
    }
}
