/*
 * Handles a failed recently-accessed request. The error is tagged with the item's id and sync type
 * and passed to the sync helper, the success or error callback runs, and then the network adapter
 * is told of the failure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZCommonSyncRepoImplRecentlyAccessedError(
    private val syncItem: SYNC_CAPSULE,
    private val impl: ZCommonSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem);
        val cnsi = impl.syncAdapter.commonNetworkSyncAdapter()
        cnsi.updateRecentlyAccessedItemsFailure(response)
    }
}
