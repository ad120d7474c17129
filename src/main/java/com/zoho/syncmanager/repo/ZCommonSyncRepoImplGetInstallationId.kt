/*
 * Handles an error response from an installation-id fetch: the sync item handles it with
 * syncHelper, the response gets both callbacks, then the adapter's failure hook runs.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCommonSyncRepoImpl.getInstallationId(response: ErrorResponse,
                                   syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit,
                                   error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    syncAdapter.commonNetworkSyncAdapter().installationIdFetchFailure(response)
}
