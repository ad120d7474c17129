/*
 * Handles a failed shared note group detail fetch: records the error on the sync helper, then lets
 * the response choose the success or error callback; no adapter is told.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetSharedNoteGroupDetailErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZCollectionSyncRepoImpl, private val success:suspend (SYNC_CAPSULE) -> Unit, private val error:suspend (SYNC_CAPSULE) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
    }
}
