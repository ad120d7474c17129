/*
 * Reacts to a failed tag fetch by dispatching the callbacks, running the sync item's error
 * handling, and then notifying the tag adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun tagsFetchedFailure(
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    response: ErrorResponse
) {
    // Here the callbacks are dispatched before syncItem.handleError, the reverse of the order in
    // the other tag failure handlers.
    response.handleResponseError(success, error, syncItem)
    syncItem.handleError(response, impl.syncHelper)
    with(impl.syncAdapter.tagSyncAdapter()) {
        tagsFetchedFailure(response)
    }
}
