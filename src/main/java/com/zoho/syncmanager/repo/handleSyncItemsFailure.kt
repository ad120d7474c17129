package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error response when fetching sync items.
 * @param response The error response.
 * @param syncItem The sync item.
 * @param repo The repository implementation.
 * @param success The callback function for a successful response.
 * @param error The callback function for an error response.
 */
internal suspend fun handleSyncItemsFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
) {
    // The error is recorded through the sync helper before any callback runs.
    syncItem.handleError(response, repo.syncHelper)
    // Callbacks finish before the adapter hears of the failure, because each suspend call
    // completes in turn.
    response.handleResponseError(success, error, syncItem)
    // The false flag separates this fetch from the shared one, which passes true.
    repo.syncAdapter.commonNetworkSyncAdapter().syncItemsFetchFailure(response, false)
}
