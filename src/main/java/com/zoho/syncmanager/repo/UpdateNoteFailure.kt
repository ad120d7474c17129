/*
 * Reports a failed note update: the item handles the error, the response picks the success or
 * error callback, then the adapter is notified.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.updateNoteFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success = success, error = error, syncItem = syncItem)
    // Unlike the patch handler, this passes the whole capsule to the adapter rather than its
    // model_id.
    syncAdapter.noteCardSyncAdapter().updateNoteFailure(syncItem, response)
}
