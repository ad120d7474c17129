/*
 * Handles a successful sync registration: a background IO coroutine reports the response to the
 * adapter and then moves matching sync items to a new status, while the success callback runs
 * without waiting.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterSyncSuccessHandler(
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCommonSyncRepoImpl,
    private val getSyncItemsBySyncTypeAndStatus: suspend (Long,Long) -> List<SYNC_CAPSULE>,
    private val updateSyncItem: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(it: SuccessResponse<EventStateResponse>) {
        CoroutineScope(ioDispatcher()).launch {
            repo.syncAdapter.commonNetworkSyncAdapter()
                .registerSyncSuccess(it.response)

            // Items of sync type 901 in status 8016 are moved to status 8012
            val getSyncItems = getSyncItemsBySyncTypeAndStatus(901L, 8016L)

            // Each item is saved with its error code reset to 0; an empty list updates nothing.
            getSyncItems.forEach { item ->
                updateSyncItem(item.updateSyncItemData(errorCode = 0L, status = 8012L))
            }


        }

        // Called right after the launch, so it can fire before the adapter report and item updates
        // finish.
        success(syncItem)
    }
}
