/*
 * Suspend block that ignores its scope argument; it gives a successful smart content list response
 * to the smart content adapter and then calls success with the same capsule.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.sync.SYNC_CAPSULE
import kotlinx.coroutines.CoroutineScope

internal class ZNoteSyncRepoImplSmartContentSuccess(
    private val repo: ZNoteSyncRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<SmartContentListResponse>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val scnsi = repo.syncAdapter.smartContentNetworkSyncAdapter()
            scnsi.smartContentFetchedSuccess(syncItem, response)
            // Runs only once the adapter call returns, so an exception thrown there skips the
            // success callback.
            success(syncItem)
        }
    }
