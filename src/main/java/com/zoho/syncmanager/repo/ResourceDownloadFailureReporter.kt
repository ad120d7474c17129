/*
 * Reports a resource download failure by setting status 8004 for the item's model_id and
 * forwarding the error response to the resource adapter, with no log line and no callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ResourceDownloadFailureReporter(
    private val repo: ZResourceSyncRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: ErrorResponse
) {
    suspend fun execute() {
        repo.syncAdapter.resourceNetworkSyncAdapter().apply {
            setResourceStatus(syncItem.model_id, 8004)
            resourceDownloadedFailure(syncItem, response)
        }
    }
}
