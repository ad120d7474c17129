/*
 * Handles a failed offline save of a shared note: the error is recorded through the note helper,
 * then the response's callbacks run.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun saveOfflineFailure(syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, error: suspend(SYNC_CAPSULE) -> Unit, response: ErrorResponse){
    syncItem.handleError(response, repo.noteSyncHelper)
    response.handleResponseError(success, error, syncItem)

    val ncsi = repo.syncAdapter.noteCardSyncAdapter()
    // The adapter receives only the model id.
    ncsi.saveOfflineSharedNoteFailure(syncItem.model_id,response)
}
