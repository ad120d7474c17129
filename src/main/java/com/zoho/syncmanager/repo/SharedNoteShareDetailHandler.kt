/*
 * Reacts to a failed share-detail fetch for a shared note. The sync item first handles the error
 * through the repository's note sync helper, and then the response is given both callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedNoteShareDetailHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repository: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        syncItem.handleError(errorResponse, repository.noteSyncHelper)
        errorResponse.handleResponseError(success, error, syncItem)
        // The note card sync adapter is told of the failure last.
        repository.syncAdapter.noteCardSyncAdapter().onSharedNoteShareDetailFetchedFailure(syncItem, errorResponse)
    }
}
