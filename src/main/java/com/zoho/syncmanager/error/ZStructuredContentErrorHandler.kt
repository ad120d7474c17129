/*
 * Handles a failed structured-content sync item. Code 1085 queues an immediate-priority
 * command-309 capsule for the same model and then drops the failed item, and other codes do
 * nothing.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

import kotlinx.coroutines.Job

class ZStructuredContentErrorHandler(private val syncAdapter: BaseSyncAdapter, val syncUseCase: SyncUseCase) : BaseErrorHandler(syncAdapter) {
    /**
     * Returns the job launched by runInThread, or null when eResponse is null. The deletion runs
     * in a nested job that starts only after insertSyncItem returns.
     */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Job? {
        return eResponse?.let {
            runInThread {
                when (it.code) {
                    1085 -> {
                        syncUseCase.insertSyncItem(309L.getSyncCapsule(syncItem.model_id,
                            priority = DbUtil.Priority.IMMEDIATE))
                        runInThread {
                            syncUseCase.deleteSyncItem(syncItem)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
