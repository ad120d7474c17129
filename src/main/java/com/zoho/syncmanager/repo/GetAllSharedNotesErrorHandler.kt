/*
 * Reacts to a failed fetch of all shared notes in the same order as the other handlers, but the
 * note card adapter learns of the failure from the response alone, with no model id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetAllSharedNotesErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
     response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().sharedNoteCardFetchedFailure(response)
    }
}
