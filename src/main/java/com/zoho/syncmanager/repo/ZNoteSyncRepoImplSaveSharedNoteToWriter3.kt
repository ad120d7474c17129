/*
 * Handles a failed save of a shared note to Writer: the error is recorded through the note helper,
 * then the response's callbacks run.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun saveSharedNoteToWriterFailure(syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, error: suspend(SYNC_CAPSULE) -> Unit, response: ErrorResponse){
    syncItem.handleError(response, repo.noteSyncHelper)
    response.handleResponseError(success, error, syncItem)

    val ncsi = repo.syncAdapter.noteCardSyncAdapter()
    // The adapter receives only the model id.
    ncsi.onSaveToWriterFailure(syncItem.model_id,response)
}
