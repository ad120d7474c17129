/*
 * Reacts to a failed tag de-association: the sync item handles the error first, then the callbacks
 * are dispatched, then the tag adapter's failure hook runs.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun deAssociateTagFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZTagSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    syncItem.handleError(response, impl.syncHelper)
    response.handleResponseError(success, error, syncItem)
    with(impl.syncAdapter.tagSyncAdapter()) {
        deAssociateTagFailure(response)
    }
}
