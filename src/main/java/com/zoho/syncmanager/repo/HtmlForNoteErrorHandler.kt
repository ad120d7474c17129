/*
 * Handles an error response for a note's HTML download: the item records the error and the
 * response picks the success or error callback, after which the resource adapter receives the
 * failure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class HtmlForNoteErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend fun handle(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)

        repo.syncAdapter.resourceNetworkSyncAdapter().htmlDownloadedFailure(response)
    }
}
