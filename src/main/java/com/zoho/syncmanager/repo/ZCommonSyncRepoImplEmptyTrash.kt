/*
 * Handles an error response from an empty-trash request through three steps in a fixed order: the
 * sync item, then the callbacks, then the network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun ZCommonSyncRepoImpl.emptyTrash(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit)
{
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // This failure hook gets only the response, not the sync item.
    syncAdapter.commonNetworkSyncAdapter().emptyTrashFailure(response)
}
