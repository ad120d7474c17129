/*
 * Handles failed notebook sync requests. handleError picks a handler by the response's syncType,
 * and each handler picks an action by the error code. Codes a handler does not claim fall to
 * handleCommonError and then to the inherited handleErrors. Actions call the notebook sync
 * adapter, mostly inside runInThread, and change the queue through syncUseCase by updating,
 * inserting or deleting sync items. Some branches leave the failed item queued.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData

internal class ZNotebookErrorHandler(
    private val syncUseCase: SyncUseCase,
    private val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler(syncAdapter) {

    /**
     * Deletion always goes through runInThread, while the handlers call syncUseCase update and
     * insert directly.
     */
    private fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncUseCase.deleteSyncItem(syncItem)
        }
    }

    /**
     * Shared fallback for every handler and for unlisted sync types. Codes 1045 and 1080 hand the
     * notebook to the adapter and delete the item; any other code goes to handleErrors. It returns
     * null only for a null eResponse, which the callers never pass.
     */
    private fun handleCommonError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) = eResponse?.let {
        when (eResponse.code) {
            /* Move the non-synced items out, remove the notebook and drop the sync entry */
            1045, 1080 -> {
                onMoveNonSyncedItemsAndRemoveNB(eResponse)
                deleteSyncItem(syncItem)
            }

            else -> handleErrors(eResponse, syncItem)
        }
    }

    /**
     * Reached for sync type 104. Any code but 4500 falls to handleCommonError, so code 1080 moves
     * the items out, removes the notebook and deletes the entry.
     */
    private fun handleCreateNBError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (eResponse.code) {
            /* Update the failed entry, queue a new immediate sync item and drop the failed one */
            4500 -> {
                // The order is to stamp error code 10001 on the failed entry, queue a type 637
                // capsule at IMMEDIATE priority and then schedule the entry's deletion.
                syncUseCase.updateSyncItem(
                    syncItem.updateSyncItemData(
                        errorCode = 10001L
                    
                    )
                )
                syncUseCase.insertSyncItem(
                    637L.getSyncCapsule(
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
                deleteSyncItem(syncItem)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    }

    /**
     * Reached for sync type 105. Branch 1045 repeats the common 1045 work and adds a log line.
     */
    private fun handleUpdateNBError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (eResponse.code) {
            1045 -> {
                addLog("ErrorHandler : Move data pending notes to default and permanent delete notebook")
                onMoveNonSyncedItemsAndRemoveNB(eResponse)
                deleteSyncItem(syncItem)
            }

            1047, 1046 -> {
                addLog("ErrorHandler : Setting random cover and delete cover")
                // The cover reset and the status write share one block, so they keep this order.
                // This branch leaves the sync item queued.
                runInThread {
                    syncAdapter.notebookSyncAdapter().onSetRandomCover(eResponse)
                    /*Set the constructive sync status of the notebook to 4*/
                    syncAdapter.notebookSyncAdapter()
                        .setConstructiveSyncStatus(syncItem.model_id, 4)
                }
            }

            1044 -> {
                /*Undelete the notebook*/
                addLog("ErrorHandler : Marking the notebook as not trashed")
                runInThread {
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsUnTrash(eResponse)
                }
                // These types, 504 and 105 for eResponse.modelId, are the ones handleError routes
                // to the restore-from-trash and update handlers.
                syncUseCase.insertSyncItem(
                    504L.getSyncCapsule(
                        modelId = eResponse.modelId
                    )
                )
                syncUseCase.insertSyncItem(
                    105L.getSyncCapsule(
                        modelId = eResponse.modelId
                    )
                )
                deleteSyncItem(syncItem)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    }

    private fun handleDeleteNBError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (eResponse.code) {
            1039 -> {
                /*Undelete the notebook and queue a new immediate sync item*/
                runInThread {
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsUnTrash(eResponse)
                }
                // The failed entry is replaced by a type 600 capsule at IMMEDIATE priority, queued
                // before its deletion is scheduled.
                syncUseCase.insertSyncItem(
                    600L.getSyncCapsule(
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
                deleteSyncItem(syncItem)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    }

    private fun handleDeleteNBFromTrashError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (eResponse.code) {
            1085, 1045 -> {
                onMoveNonSyncedItemsAndRemoveNB(eResponse)
                deleteSyncItem(syncItem)
            }

            // Code 1095 only untrashes the notebook and keeps the sync item.
            1095 -> runInThread {
                syncAdapter.notebookSyncAdapter().onMarkNotebookAsUnTrash(eResponse)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    }

    private fun handleRestoreNBFromTrashError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (eResponse.code) {
            1085 -> {
                onMoveNonSyncedItemsAndRemoveNB(eResponse)
                deleteSyncItem(syncItem)
            }

            /*Remove the notebook and drop the sync entry*/
            1045 -> {
                // Unlike the common 1045 handling, this removes the notebook without moving
                // non-synced items out first.
                runInThread {
                    syncAdapter.notebookSyncAdapter().onRemoveNotebook(eResponse)
                }
                deleteSyncItem(syncItem)
            }

            1095 -> runInThread {
                syncAdapter.notebookSyncAdapter().onMarkNotebookAsUnTrash(eResponse)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    }

    /* Dispatches the error by the sync type of the failed request */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Any = eResponse?.let {
        // For example, syncType 105 with code 1080 matches nothing in handleUpdateNBError and ends
        // in handleCommonError.
        when (eResponse.syncType) {
            104L -> {
                handleCreateNBError(eResponse, syncItem)
            }

            105L -> {
                handleUpdateNBError(eResponse, syncItem)
            }

            106L -> {
                handleDeleteNBError(eResponse, syncItem)
            }

            507L -> {
                handleDeleteNBFromTrashError(eResponse, syncItem)
            }

            504L -> {
                handleRestoreNBFromTrashError(eResponse, syncItem)
            }

            else -> handleCommonError(eResponse, syncItem)
        }
    } ?: addLog("Error response object is null")

    private fun onMoveNonSyncedItemsAndRemoveNB(eResponse: ErrorResponse) {
        runInThread {
            syncAdapter.notebookSyncAdapter().onMoveNonSyncedItemsAndRemoveNB(eResponse)
        }
    }
}
