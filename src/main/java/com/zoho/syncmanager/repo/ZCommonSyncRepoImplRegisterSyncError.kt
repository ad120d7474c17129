/*
 * Handles a failed sync registration by tagging and reporting the error through the sync helper,
 * running the matching callback, then starting the registration failure job.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZCommonSyncRepoImplRegisterSyncError(
    private val syncItem: SYNC_CAPSULE,
    private val impl: ZCommonSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, impl.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // The job runs in a new scope on the IO dispatcher, so invoke returns without waiting for
        // it, and the job is not cancelled along with the caller.
        CoroutineScope(ioDispatcher()).launch {
            with(RegisterSyncFailureJob(impl, response)) { invoke() }
        }
    }
}
