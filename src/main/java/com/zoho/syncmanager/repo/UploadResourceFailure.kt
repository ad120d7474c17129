/*
 * Handles a failed resource upload: records the error, passes it to handleResponseError with both
 * callbacks, then reports the failure to the resource network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.uploadResourceFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
    error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.resourceNetworkSyncAdapter().resourceUploadedFailure(syncItem.model_id, response)

}
