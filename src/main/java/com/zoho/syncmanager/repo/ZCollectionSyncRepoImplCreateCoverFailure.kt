/*
 * Handles an error response from creating a cover: the sync item records the error,
 * handleResponseError gets both callbacks, and the cover adapter is notified.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun createCoverFailure(
    syncItem: SYNC_CAPSULE,
    impl: ZCollectionSyncRepoImpl,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    response: ErrorResponse
) {
    impl.apply {
        syncItem.handleError(response, syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Unlike the collection handlers, only the response is passed here, not the model_id.
        syncAdapter.coverSyncAdapter().onCreateCoverFailure(response)
    }
}
