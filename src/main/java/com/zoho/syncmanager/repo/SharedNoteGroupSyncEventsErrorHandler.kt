package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * It is a function handles the error response from the server, for fetch share sync events of a collection
 * call failure callbacks
 */
suspend fun sharedNoteGroupSyncEventsErrorHandler(
    syncItem: SYNC_CAPSULE,
    repo: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {

    // Shared error handling runs before the callbacks, matching the other collection error
    // handlers.
    syncItem.handleError(response, repo.syncHelper)
    response.handleResponseError(success, error, syncItem)
    // The adapter is notified after the callbacks, with the failed item's model id and the raw
    // response.
    repo.syncAdapter.noteGroupSyncAdapter().onSharedNoteGroupSyncEventsFetchedFailure(
        syncItem.model_id,
        response
    )

}
