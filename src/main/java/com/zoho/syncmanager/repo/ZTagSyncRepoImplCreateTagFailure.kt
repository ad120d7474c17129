/*
 * Reacts to a failed tag creation in three steps: the sync item handles the error, the response
 * dispatches the callbacks, and the tag adapter is notified last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun createTagFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, impl.syncHelper)
    response.handleResponseError(success, error, syncItem)
    with(impl.syncAdapter.tagSyncAdapter()) {
        createTagFailure(response)
    }
}
