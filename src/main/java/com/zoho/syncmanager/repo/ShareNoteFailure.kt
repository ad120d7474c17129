/*
 * Reports a failed public-share sync for one note, running item error handling, response callbacks
 * and the note card adapter in that order.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NotePublicShareOpType

internal suspend fun ZNoteSyncRepoImpl.shareNoteFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    publicShareOpType: NotePublicShareOpType,
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success = success, error = error, syncItem = syncItem)
    // publicShareOpType is passed to the adapter unchanged, alongside the item's model_id and the
    // response.
    syncAdapter.noteCardSyncAdapter().onPublicShareFailure(syncItem.model_id,response,publicShareOpType)
}
