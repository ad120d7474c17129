/*
 * Reacts to cover sync errors by code: 1040 and 4550 log a message through the common network
 * adapter, and 1046 passes the error to the cover adapter. Each of these then deletes the sync
 * item inside the same runInThread block, and other codes do nothing.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase

class ZCoverErrorHandler(
        private val syncUseCase: SyncUseCase,
        private val syncAdapter: BaseSyncAdapter
): BaseErrorHandler(syncAdapter) {

    /**
     * Yields null for a null response, and otherwise the value of the branch chosen by the error
     * code.
     */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) = eResponse?.let {

        when(it.code) {
            1040 -> { // Static cover should not delete
                runInThread {
                    val cnsi = syncAdapter.commonNetworkSyncAdapter()
                    cnsi.sendLog("Cover ${syncItem.model_id} is Static Cover. Static Covers should not be deleted")
                    syncUseCase.deleteSyncItem(syncItem)
                }
            }

            4550 -> {// User doesn't have access to Feature
                runInThread {
                    val cnsi = syncAdapter.commonNetworkSyncAdapter()
                    cnsi.sendLog("User doesn't have access to Feature")
                    syncUseCase.deleteSyncItem(syncItem)
                }
            }

            1046 -> { // Invalid cover
                runInThread {
                    val csi = syncAdapter.coverSyncAdapter()
                    // The cover adapter receives the full error and the capsule before the sync
                    // item is deleted in the same block.
                    csi.onInvalidCover(it, syncItem)
                    syncUseCase.deleteSyncItem(syncItem)
                }
            }

            else -> {
            }
        }
    }
}
