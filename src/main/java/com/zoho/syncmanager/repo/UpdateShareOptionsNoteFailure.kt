/*
 * Reports a failed change to a note's public share options, in the same three-step order as
 * shareNoteFailure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NotePublicShareOpType

internal suspend fun ZNoteSyncRepoImpl.updateShareOptionsNoteFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    publicShareOpType: NotePublicShareOpType
) {
    syncItem.handleError(response, noteSyncHelper)
    response.handleResponseError(success = success, error = error, syncItem = syncItem)
    // This calls the same adapter hook as shareNoteFailure, so the publicShareOpType supplied by
    // the caller is what sets the two cases apart.
    syncAdapter.noteCardSyncAdapter()
        .onPublicShareFailure(syncItem.model_id, response, publicShareOpType)
}
