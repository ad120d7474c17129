/*
 * Reacts to a failed note-creation request in three steps: the sync item's error handling with the
 * note sync helper, the response's error handling with both callbacks, then the note card
 * adapter's failure hook.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

data class CreateNoteCommonError(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend ( SYNC_CAPSULE) -> Unit,
    private val error: suspend ( SYNC_CAPSULE) -> Unit,
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().createNoteFailure(response)
    }

}
