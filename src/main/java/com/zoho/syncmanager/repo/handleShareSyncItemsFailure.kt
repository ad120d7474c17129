package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error response when fetching shared sync items.
 * @param response The error response.
 * @param syncItem The sync item.
 * @param repo The repository implementation.
 * @param success The callback function for a successful response.
 * @param error The callback function for an error response.
 */
internal suspend fun handleShareSyncItemsFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
) {
    // The error is recorded through the sync helper first, so that step has run before either
    // callback fires.
    syncItem.handleError(response, repo.syncHelper)
    // The adapter is told only after the success or error callback has returned, because these
    // suspend calls run one after another.
    response.handleResponseError(success, error, syncItem)
    // The true flag marks this as the shared fetch; handleSyncItemsFailure passes false for the
    // same call.
    repo.syncAdapter.commonNetworkSyncAdapter().syncItemsFetchFailure(response, true)
}
