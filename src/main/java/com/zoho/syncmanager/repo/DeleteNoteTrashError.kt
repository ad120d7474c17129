/*
 * Reacts to a failed trash-delete request for a note: the sync item handles the error with the
 * trash sync helper, not the note one.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

data class DeleteNoteTrashError(
    val syncItem: SYNC_CAPSULE,
    val repo: ZNoteSyncRepoImpl,
    private val success: suspend ( SYNC_CAPSULE) -> Unit,
    private val error: suspend ( SYNC_CAPSULE) -> Unit,

) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.trashSyncHelper)
        // Runs after the item-side handling and before the adapter is given the note's model id
        // and the response.
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter()
            .deleteNoteTrashFailure(syncItem.model_id, response)
    }

}
