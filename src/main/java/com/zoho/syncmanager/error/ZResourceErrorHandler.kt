/*
 * Reacts to a failed resource sync item according to the server error code, doing the work inside
 * a job from the base handler's runInThread. Most handled codes drop the item from the sync queue
 * through deleteSyncItem, which launches its own job. Two of them first queue a command-309
 * capsule for the same model at immediate priority, and 1053 hands the model id to the resource
 * network adapter instead. A null response is only logged.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

class ZResourceErrorHandler(
    val syncAdapter: BaseSyncAdapter,
    val syncUseCase: SyncUseCase
) : BaseErrorHandler(syncAdapter) {

    /**
     * Returns the outer job for a non-null response, or otherwise whatever addLog returns, hence
     * the Any type.
     */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Any =
        eResponse?.let {
            syncItem.let { currentSyncItem ->
                when (currentSyncItem.sync_type) {

                }

                runInThread {
                    when (eResponse.code) {
                        60000 -> {
                            deleteSyncItem(currentSyncItem)
                        }
                        // 309: command type queued again before dropping the failed item
                        1085 -> {
                            syncUseCase.insertSyncItem(309L.getSyncCapsule(syncItem.model_id,
                                priority = DbUtil.Priority.IMMEDIATE))
                            deleteSyncItem(currentSyncItem)
                        }
                        1069 -> {
                            syncUseCase.insertSyncItem(309L.getSyncCapsule(syncItem.model_id,
                                priority = DbUtil.Priority.IMMEDIATE))
                            deleteSyncItem(currentSyncItem)
                        }
                        // Leaves the failed item queued, as do codes not listed here.
                        1053 -> {
                            syncAdapter.resourceNetworkSyncAdapter().onDeletedEmbedResourceError(syncItem.model_id)
                        }
                        1037 -> {
                            deleteSyncItem(currentSyncItem)
                        }
                        1163 -> {
                            deleteSyncItem(currentSyncItem)
                        }
                    }
                }
            }
        } ?: kotlin.run {
            addLog("Error response object is null")
        }

    fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncUseCase.deleteSyncItem(syncItem)
        }
    }
}
