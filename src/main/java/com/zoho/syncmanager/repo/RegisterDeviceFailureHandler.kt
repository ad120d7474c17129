/*
 * Reacts to a failed device registration: the error goes first to the sync item's own handling,
 * then to the response's success/error callback dispatch, and last to the network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterDeviceFailureHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCommonSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(it: ErrorResponse) {
        syncItem.handleError(it, repo.syncHelper)
        it.handleResponseError(success, error, syncItem)
        // Launched in a fresh IO scope, so invoke returns without waiting for the adapter report.
        CoroutineScope(ioDispatcher()).launch {
            repo.syncAdapter.commonNetworkSyncAdapter().registerDeviceFailure(it)
        }
    }
}
