/*
 * Handles the error response of one sort-order migration batch by recording it, letting the
 * response pick the caller's callback, then flagging migration failure in the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SortMigrationBatchErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val impl: ZCustomSortSyncRepoImpl,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse) {
        // Stamps the capsule's model id and sync type onto the response before the helper sees it.
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val cssi = impl.syncAdapter.customSortSyncAdapter()
        cssi.updateSortOrderMigrationFailure(response)
    }
}
