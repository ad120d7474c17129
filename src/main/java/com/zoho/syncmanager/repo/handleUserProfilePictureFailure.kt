package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error response when fetching user profile picture.
 * @param response The error response.
 * @param syncItem The sync item.
 * @param repo The repository implementation.
 * @param success The callback function for a successful response.
 * @param error The callback function for an error response.
 */
internal suspend fun handleUserProfilePictureFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    repo: ZCommonSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
) {
    // The helper handles the error before either callback is invoked.
    syncItem.handleError(response, repo.syncHelper)
    // This callback step completes before the adapter hears of the failure.
    response.handleResponseError(success, error, syncItem)
    // A failed profile picture fetch is reported through its own adapter hook, separate from item
    // or state fetches.
    repo.syncAdapter.commonNetworkSyncAdapter().profilePicFetchFailure(response)
}
