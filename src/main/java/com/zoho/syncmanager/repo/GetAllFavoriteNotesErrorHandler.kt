/*
 * Reacts to a failed fetch of all favourite notes: the error is recorded on the sync item, the
 * response picks a callback, and the note card adapter then gets the failure with the item's model
 * id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetAllFavoriteNotesErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.noteSyncHelper)
       response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().onFetchAllFavoriteNotesFailure(syncItem.model_id,response)
    }
}
