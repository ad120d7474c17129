/*
 * Handles a failed file upload: stamps and records the error via handleError, passes the response
 * and both callbacks to handleResponseError, then reports the failure to the resource network
 * adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.uploadFileFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
    error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.resourceNetworkSyncAdapter().fileUploadedFailure(syncItem.model_id, response)
}
