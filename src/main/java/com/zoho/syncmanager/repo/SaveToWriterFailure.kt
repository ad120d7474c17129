/*
 * Reports a failed save-to-writer sync for one item in three ordered steps: item error handling,
 * then response callbacks, then the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.saveToWriterFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success = success, error = error, syncItem = syncItem)
    // The adapter receives only the item's model_id, not the whole capsule.
    syncAdapter.noteCardSyncAdapter().onSaveToWriterFailure(syncItem.model_id,response)
}
