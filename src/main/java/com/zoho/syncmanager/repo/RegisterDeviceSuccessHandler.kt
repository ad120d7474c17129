/*
 * Completes a successful device registration by recording the response through
 * registerDeviceSuccess in the background, then passing the sync item to the success callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterDeviceSuccessHandler(
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCommonSyncRepoImpl
) {
    suspend operator fun invoke(it: SuccessResponse<NetworkResponse>) {
        // This job is not awaited, so success(syncItem) may run before registerDeviceSuccess
        // finishes.
        CoroutineScope(ioDispatcher()).launch { registerDeviceSuccess(repo, it) }
        success(syncItem)
    }
}
