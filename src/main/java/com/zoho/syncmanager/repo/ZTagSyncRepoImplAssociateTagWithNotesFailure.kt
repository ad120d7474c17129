/*
 * Reacts to a failed tag-to-notes association by running the sync item's error handling,
 * dispatching the callbacks, and then notifying the tag adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun associateTagWithNotesFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, impl.syncHelper)
    response.handleResponseError(success, error, syncItem)
    with(impl.syncAdapter.tagSyncAdapter()) {
        // The adapter gets the item's model_id along with the error response.
        associateTagWithNotesFailure(syncItem.model_id, response)
    }
}
