/*
 * Reacts to a failed tag deletion in three steps, in order: sync item error handling, response
 * callback dispatch, then the tag adapter's failure hook.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun deleteTagFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, impl.syncHelper)
    response.handleResponseError(success, error, syncItem)
    with(impl.syncAdapter.tagSyncAdapter()) {
        deleteTagFailure(response)
    }
}
