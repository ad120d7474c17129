package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error response when fetching sync state.
 * @param response The error response.
 * @param syncItem The sync item.
 * @param repo The repository implementation.
 * @param success The callback function for a successful response.
 * @param error The callback function for an error response.
 */
internal suspend fun handleSyncStateFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
) {
    // The sync helper sees the error before the caller's callbacks run.
    syncItem.handleError(response, repo.syncHelper)
    // The adapter is notified only once this callback step has completed.
    response.handleResponseError(success, error, syncItem)
    // Sync state failures go to their own adapter hook, not the item fetch one.
    repo.syncAdapter.commonNetworkSyncAdapter().syncStateFetchFailure(response)
}
