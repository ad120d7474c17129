/*
 * Reacts to a failed shared resource creation: records the error on the sync item, hands both
 * callbacks to the response's error handling, then reports the failure keyed by the item's
 * model_id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.createSharedResourceFailure(
    syncItem: SYNC_CAPSULE,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.resourceNetworkSyncAdapter().sharedResourceCreatedFailure(syncItem.model_id, response)
}
