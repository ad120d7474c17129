/*
 * Handles a failed file upload in three steps: record the error on the sync item through
 * syncHelper, let the response choose between the success and error callbacks, then report the
 * failure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.handleFileUploadFailure(
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // The failure is reported under the item's model_id, after both callbacks have had their turn.
    val rnsi = syncAdapter.resourceNetworkSyncAdapter()
    rnsi.fileUploadedFailure(syncItem.model_id, response)
}
