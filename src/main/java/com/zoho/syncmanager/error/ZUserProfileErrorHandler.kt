/*
 * Handles a failed user-profile sync item for two sync types, 601 and 618, by queuing a follow-up
 * capsule and dropping the failed one, or by passing unhandled codes to the inherited
 * handleErrors. The queue work for recognised codes runs inside the inherited runInThread. It uses
 * syncUseCase for inserts and deletes, and the adapter's userProfileSyncAdapter for the stored
 * lock values.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

class ZUserProfileErrorHandler(private val syncUseCase: SyncUseCase, private val syncAdapter: BaseSyncAdapter) : BaseErrorHandler(syncAdapter) {

    /**
     * A null eResponse returns null, and items of any other sync type fall through the when with
     * no action.
     */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Unit? = eResponse?.run<ErrorResponse, Unit> {
        when (syncItem.sync_type.toInt()) {
            601 -> {
                when (code) {
                    // Codes 1044 and 1080 take the same path: a default type 600 capsule is queued
                    // before the failed item is deleted.
                    1044 -> {
                        runInThread {
                            syncUseCase.insertSyncItem(600L.getSyncCapsule())
                            syncUseCase.deleteSyncItem(syncItem)
                        }
                    }
                    1080 -> {
                        runInThread {
                            syncUseCase.insertSyncItem(600L.getSyncCapsule())
                            syncUseCase.deleteSyncItem(syncItem)
                        }
                    }
                    else -> {
                        handleErrors(eResponse, syncItem)
                    }
                }
            }
            618 -> {
                when (code) {
                    1117 -> {
                        runInThread {
                            // Queue the lock details again only when both hash and salt are present
                            val lockHashPassword = syncAdapter.userProfileSyncAdapter().getLockHashPassword()
                            val lockUserSalt = syncAdapter.userProfileSyncAdapter().getLockUserSalt()
                            if (!lockHashPassword.isNullOrEmpty() && !lockUserSalt.isNullOrEmpty()) {
                                syncUseCase.insertSyncItem(614L.getSyncCapsule())
                            }
                            // The old hash password is cleared whether or not type 614 was queued.
                            syncAdapter.userProfileSyncAdapter().setOldHashPassword("")
                            syncUseCase.deleteSyncItem(syncItem)
                        }
                    }
                    else -> {
                        handleErrors(eResponse, syncItem)
                    }
                }
            }
        }
    }
}
