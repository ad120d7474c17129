/*
 * Handles a failed shared resource detail fetch by applying the error to the sync item, letting
 * handleResponseError pick a callback, and then reporting the failure to the resource adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun sharedResourceDetailFetchFailure(
    impl: ZResourceSyncRepoImpl,
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit,
    onError: suspend (SYNC_CAPSULE) -> Unit
) {
    syncItem.handleError(response, impl.syncHelper)
    response.handleResponseError(onSuccess, onError, syncItem)
    impl.syncAdapter.resourceNetworkSyncAdapter()
        .sharedResourceDetailFetchedFailure(syncItem.model_id, response)
}
