/*
 * Handles a failed custom-covers fetch in three steps: it records the error on the sync item
 * through the cover sync helper, passes both callbacks to the response's error handling, then
 * notifies the cover sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun handleCustomCoversError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    impl: ZCoverSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, impl.coverSyncHelper)
    response.handleResponseError(success, error, syncItem)
    impl.syncAdapter.coverSyncAdapter().getCustomCoversFetchedFailure(response)
}
