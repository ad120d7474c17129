/*
 * Handles a failed restore from trash, recording the error through the trash helper rather than
 * the note helper used by the other failure handlers.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun restoreNoteTrashFailure(syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, error: suspend(SYNC_CAPSULE) -> Unit, response: ErrorResponse){
    syncItem.handleError(response, repo.trashSyncHelper)
    response.handleResponseError(success, error, syncItem)

    val ncsi = repo.syncAdapter.noteCardSyncAdapter()
    // Only the item's model id reaches the adapter.
    ncsi.onRestoreNoteFromTrashFailure(syncItem.model_id,response)
}
