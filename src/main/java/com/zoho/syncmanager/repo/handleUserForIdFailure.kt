package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error response when fetching user for ID.
 * @param response The error response.
 * @param syncItem The sync item.
 * @param repo The repository implementation.
 * @param success The callback function for a successful response.
 * @param error The callback function for an error response.
 */
internal suspend fun handleUserForIdFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
){
    // The error is recorded through the helper before any callback runs.
    syncItem.handleError(response, repo.syncHelper)
    // This callback step completes before the adapter is notified.
    response.handleResponseError(success, error, syncItem)
    // A failed user lookup is reported through its own adapter hook.
    repo.syncAdapter.commonNetworkSyncAdapter().getUserForIdFailure(response)

}
