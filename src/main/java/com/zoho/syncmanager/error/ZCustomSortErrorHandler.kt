/*
 * Handles custom sort sync errors. A null response is only logged, and a response with sync type
 * 920 goes to the sort migration branch. All other sync types go to a common branch that has only
 * an empty else case.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

class ZCustomSortErrorHandler(
        private val syncUseCase: SyncUseCase,
        private val syncAdapter: BaseSyncAdapter
): BaseErrorHandler(syncAdapter) {

    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        if (eResponse == null){
            addLog("Error response object is null")
            return
        }

        val result = when (eResponse.syncType) {
            920L -> {
                handleSortMigrationError(eResponse, syncItem)
            }

            else -> handleCommonError(eResponse)
        }

        if (result == null) {
            addLog("Error response object is null")
        }
    }

    private fun handleSortMigrationError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) = when (eResponse.code) {
        // Code 2954 treats the migration as already done: it records success with an empty
        // NetworkResponse, queues sync type 924 at immediate priority, and then removes the failed
        // 920 item.
        2954 -> {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Migration already completed")
            runInThread {
                val cssi = syncAdapter.customSortSyncAdapter()
                cssi.updateSortOrderMigrationSuccess(NetworkResponse())
            }
            // The insert runs directly on the calling thread, while the success update and the
            // deletion each go through runInThread.
            syncUseCase.insertSyncItem(
                    924L.getSyncCapsule(priority = DbUtil.Priority.IMMEDIATE)
            )
            deleteSyncItem(syncItem)
        }

        else -> {
        }
    }

    private fun handleCommonError(eResponse: ErrorResponse?) = eResponse?.let {
        when (it.code) {
            else -> {
            }
        }
    }

    private fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncUseCase.deleteSyncItem(syncItem)
        }
    }
}
