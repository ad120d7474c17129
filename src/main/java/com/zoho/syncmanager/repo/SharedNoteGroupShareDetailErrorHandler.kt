package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 *It is a function handles the error response from the server, for fetch share detail of a collection api call.
 */
suspend fun sharedNoteGroupShareDetailErrorHandler(
    syncItem: SYNC_CAPSULE,
    repo: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    // The shared error handling runs with the sync helper first, and only then is the response
    // routed to the success or error callback.
    syncItem.handleError(response, repo.syncHelper)
    // Only one of the two callbacks is expected to fire, chosen from the response rather than by
    // this function.
    response.handleResponseError(success, error, syncItem)
}
