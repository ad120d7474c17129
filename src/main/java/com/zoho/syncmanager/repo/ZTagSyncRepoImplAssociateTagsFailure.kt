/*
 * Reacts to a failed tag association by running the sync item's error handling, dispatching the
 * callbacks, and then notifying the tag adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun associateTagsFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, impl.syncHelper)
    // The item's handleError has already run, so the callback dispatch sees the item after that
    // handling.
    response.handleResponseError(success, error, syncItem)
    with(impl.syncAdapter.tagSyncAdapter()) {
        associateTagsFailure(response)
    }
}
