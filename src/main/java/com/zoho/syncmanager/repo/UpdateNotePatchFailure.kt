/*
 * Reports a failed patch-style note update, using the same item, callback and adapter sequence as
 * the other failure handlers here.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.updateNotePatchFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success = success, error = error, syncItem = syncItem)
    // Only model_id is forwarded to the adapter.
    syncAdapter.noteCardSyncAdapter().updateNotePatchFailure(syncItem.model_id, response)
}
