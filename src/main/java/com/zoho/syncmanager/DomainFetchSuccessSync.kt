/*
 * Forwards a successful download-server domain lookup result, a UDSResponse, to the resource
 * network sync adapter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.UDSResponse

internal class DomainFetchSuccessSync(
    private val syncManager: SyncManager,
    private val response: UDSResponse
) {
    suspend operator fun invoke() {
        syncManager.syncAdapter.resourceNetworkSyncAdapter()
            .downloadServerDomainFetchSuccess(response)
    }
}
