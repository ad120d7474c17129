/*
 * Handles a failed collection detail fetch: records the error on the regular sync helper, routes
 * it to the success or error callback, then reports it to the note group adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetCollectionDetailErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZCollectionSyncRepoImpl, private val success:suspend (SYNC_CAPSULE) -> Unit, private val error:suspend (SYNC_CAPSULE) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteGroupSyncAdapter().noteGroupDetailFetchedFailure(syncItem, response)
    }
}
