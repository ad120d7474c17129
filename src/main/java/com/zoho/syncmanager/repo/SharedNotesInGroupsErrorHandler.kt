package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 *It is a function handles the error response from the server, for fetch notes under a collection api call.
 */
suspend fun sharedNotesInGroupsErrorHandler(
    syncItem: SYNC_CAPSULE,
    repo: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    // The shared error handling and callback routing follow the same order as the other collection
    // fetch handlers.
    syncItem.handleError(response, repo.syncHelper)
    response.handleResponseError(success, error, syncItem)
}
