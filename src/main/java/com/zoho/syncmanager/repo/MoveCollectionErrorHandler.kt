package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 *It is a function handles the error response from the server, for Move collection api call.
 */
suspend fun moveCollectionErrorHandler(
    syncItem: SYNC_CAPSULE,
    repo: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    // The common handling and callback routing run before the move failure is reported.
    syncItem.handleError(response, repo.syncHelper)
    response.handleResponseError(success, error, syncItem)
    val ngsi = repo.syncAdapter.noteGroupSyncAdapter()
    // The adapter receives only the response, not the sync item or its model id.
    ngsi.noteGroupMovedFailure(response)
}
