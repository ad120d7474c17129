/*
 * Handles a failed note push by recording the error through the note helper and dispatching the
 * response's callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun pushNoteFailure(syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, error: suspend(SYNC_CAPSULE) -> Unit, response: ErrorResponse){
    syncItem.handleError(response, repo.noteSyncHelper)
    response.handleResponseError(success, error, syncItem)


    // The adapter is notified only after those callbacks have run.
    val ncsi = repo.syncAdapter.noteCardSyncAdapter()
    ncsi.onNotePushFailure(syncItem,response)
}
