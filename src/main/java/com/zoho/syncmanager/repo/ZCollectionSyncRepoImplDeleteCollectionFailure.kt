/*
 * Handles an error response from deleting a collection, in the same three steps as the
 * create-failure handlers but with a delete-specific adapter call.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun deleteCollectionFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    impl.apply {
        syncItem.handleError(response, syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Only the response reaches noteGroupDeletedFailure, and the item's model_id is not
        // passed.
        syncAdapter.noteGroupSyncAdapter()
            .noteGroupDeletedFailure(response)
    }
}
