/*
 * Handles an error response from a migration-status request, first on the sync item, then through
 * the response with both callbacks, then at the network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCommonSyncRepoImpl.getMigrationStatus(response: ErrorResponse,
                                   syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit,
                                   error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.commonNetworkSyncAdapter().getMigrationStatusFailure(response)
}
