/*
 * Passes the ErrorResponse from a failed download-server domain lookup to the resource network
 * sync adapter for handling.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DomainFetchFailureSync(
    private val syncManager: SyncManager,
    private val response: ErrorResponse
) {
    suspend operator fun invoke() {
        syncManager.syncAdapter.resourceNetworkSyncAdapter()
            .downloadServerDomainFetchFailure(response)
    }
}
