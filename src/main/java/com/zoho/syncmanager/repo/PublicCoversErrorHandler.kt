/*
 * Handles a failed public-covers fetch with the same steps as the custom-covers handler, but it
 * reports the failure to the adapter's public-covers failure hook.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun handlePublicCoversError(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse,
    impl: ZCoverSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit
){
    syncItem.handleError(response, impl.coverSyncHelper)
    response.handleResponseError(success, error, syncItem)
    impl.syncAdapter.coverSyncAdapter().getPublicCoversFetchedFailure(response)
}
