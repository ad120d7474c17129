/*
 * Suspend callback for a failed smart content fetch. It records the error on the sync capsule,
 * hands the response both completion callbacks, then reports the failure to the smart content
 * adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZNoteSyncRepoImplSmartContentFailure(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (ErrorResponse) -> Unit {
        override suspend fun invoke(response: ErrorResponse) {
            syncItem.handleError(response, repo.noteSyncHelper)
            response.handleResponseError(success, error, syncItem)
            // The launch is neither awaited nor tied to the caller's scope, so invoke returns
            // before the adapter is told, and cancelling the caller does not stop that report.
            CoroutineScope(ioDispatcher()).launch {
                val scnsi = repo.syncAdapter.smartContentNetworkSyncAdapter()
                scnsi.smartContentFetchedFailure(syncItem, response)
            }
        }
    }
