/*
 * Handles a failed upload-id fetch: record the error on the item, route the response to the
 * success or error callback, then report it under the model_id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.handleUploadIdFailure(
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    val rnsi = syncAdapter.resourceNetworkSyncAdapter()
    rnsi.uploadIdFetchedFailure(syncItem.model_id, response)
}
