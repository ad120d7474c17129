/*
 * Reacts to a failed mind map resource fetch. The sync item handles the error, then the response
 * gets both callbacks, and then the note card adapter is told.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedResourceMindMapHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repository: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        syncItem.handleError(errorResponse, repository.noteSyncHelper)
        errorResponse.handleResponseError(success, error, syncItem)
        // The adapter receives the item's model_id and associate_id, not the sync item itself.
        repository.syncAdapter.noteCardSyncAdapter().onResourceMindMapFetchedFailure(syncItem.model_id,
            syncItem.associate_id, errorResponse)
    }
}
