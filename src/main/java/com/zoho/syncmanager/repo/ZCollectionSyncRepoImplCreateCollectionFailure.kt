/*
 * Handles an error response from creating a collection: the error is applied to the sync item,
 * handleResponseError runs with both callbacks, then the note-group adapter is told.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun createCollectionFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    // Inside apply, syncHelper and syncAdapter are read from impl.
    impl.apply {
        syncItem.handleError(response, syncHelper)
        response.handleResponseError(success, error, syncItem)
        syncAdapter.noteGroupSyncAdapter()
            .noteGroupCreatedFailure(syncItem.model_id, response)
    }
}
