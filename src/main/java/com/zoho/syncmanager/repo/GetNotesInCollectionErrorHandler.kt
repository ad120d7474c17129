/*
 * Handles a failed fetch of a collection's notes: records the error on the sync helper, routes it
 * to a success or error callback, then reports it to the note card adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetNotesInCollectionErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZCollectionSyncRepoImpl, private val success:suspend (SYNC_CAPSULE) -> Unit, private val error:suspend (SYNC_CAPSULE) -> Unit){
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().onNotesInCollectionFetchedFailure(syncItem, response)
    }
}
