/*
 * Handles a failed migration start. The error is tagged and handed to the sync helper, the success
 * or error callback runs, and the network adapter is notified through startMigrationFailure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZCommonSyncRepoImplStartMigrationError(
    private val syncItem: SYNC_CAPSULE,
    private val impl: ZCommonSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem);
        val cnsi = impl.syncAdapter.commonNetworkSyncAdapter()
        cnsi.startMigrationFailure(response)
    }
}
