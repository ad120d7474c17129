/*
 * Handles an error response from fetching all conflicts by passing it to the sync item, then to
 * the success and error callbacks, then to the network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCommonSyncRepoImpl.getAllConflicts(response: ErrorResponse,
                                syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit,
                                error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // This failure hook also receives the sync item alongside the response.
    syncAdapter.commonNetworkSyncAdapter()
        .getAllConflictsFailure(
            syncItem, response)
}
