/*
 * Reacts to a failed request to delete a note's public share options: the error is recorded on the
 * sync item, the response then picks the success or error callback, and the note card adapter is
 * told last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NotePublicShareOpType

internal class DeleteShareOptionsNoteErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
    private val publicShareOpType: NotePublicShareOpType
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
        response.handleResponseError(success, error, syncItem)
        // The op type given at construction is passed on unchanged, with the note's model id and
        // the raw response.
        repo.syncAdapter.noteCardSyncAdapter().onPublicShareFailure(syncItem.model_id,response,publicShareOpType)
    }
}
