/*
 * Handles an error response from fetching recently accessed sync items: the item handles the
 * error, the response gets both callbacks, and the adapter's last-accessed failure hook is called
 * last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCommonSyncRepoImpl.getRecentlyAccessedSyncItems(response: ErrorResponse,
                                                syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit,
                                                error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.commonNetworkSyncAdapter()
        .syncItemsFetchFailureForLastAccessedItems(response)
}
