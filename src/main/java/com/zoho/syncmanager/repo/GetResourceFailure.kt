/*
 * Records a failed resource download by setting the item's status to 8004, then passing the given
 * error to the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.getResourceFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse
) {
    syncAdapter.resourceNetworkSyncAdapter().setResourceStatus(
        syncItem.model_id,
        8004
    )
    syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedFailure(syncItem, response)
}
