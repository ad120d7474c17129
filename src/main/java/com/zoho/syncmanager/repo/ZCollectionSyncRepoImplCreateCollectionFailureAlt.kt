/*
 * Follows the same failure path as createCollectionFailure: the error is applied to the sync item,
 * the response runs the callbacks, and the failure is reported.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun createCollectionFailureAlt(
    syncItem: SYNC_CAPSULE,
    impl: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    impl.apply {
        syncItem.handleError(response, syncHelper)
        response.handleResponseError(success, error, syncItem)
        // The note-group adapter receives the item's model_id together with the full error
        // response.
        syncAdapter.noteGroupSyncAdapter()
            .noteGroupCreatedFailure(syncItem.model_id, response)
    }
}
