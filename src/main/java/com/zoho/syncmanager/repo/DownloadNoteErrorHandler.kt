/*
 * Reacts to a failed note download: the error is recorded on the sync item, the response picks the
 * success or error callback, and the note card adapter then gets a fixed status and the failure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DownloadNoteErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
        response.handleResponseError(success, error, syncItem)
        // status recorded for a note whose download failed
        repo.syncAdapter.noteCardSyncAdapter().setNoteStatus(syncItem.model_id,8004)
        // Runs after the status is set and gets only the response, not the note's model id.
        repo.syncAdapter.noteCardSyncAdapter().onNoteDownloadedFailure(response)
    }
}
