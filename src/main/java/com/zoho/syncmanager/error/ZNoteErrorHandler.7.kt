package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData

/**
 * Maps server error responses to local sync-queue actions; each handler either resolves the queue
 * item itself or falls back to handleErrors/handleCommonNoteError.
 */
class ZNoteErrorHandler : BaseErrorHandler() {

    private val syncUseCase: SyncUseCase
    private val syncAdapter: BaseSyncAdapter

    /**
     * handle the errors when updating the public share details of a note.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handlePublicShareUpdateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // For these codes the local note card is removed as well as its queue item, so the
            // change is not retried.
            1081, 1051, 1065 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }
            1044, 1064 -> {
                runInThread {
                    // Status 19 is recorded on the note card before the queue item is dropped, so
                    // the card keeps a marker of why its sync stopped.
                    syncAdapter.noteCardSyncAdapter().setConstructiveSyncStatus(syncItem.model_id, 19)
                    deleteSyncItem(syncItem)
                }
            }
            1050 -> {
                runInThread {
                    // The queue item is not deleted in this branch; only the note is marked
                    // deleted locally.
                    syncAdapter.noteCardSyncAdapter().markNoteDeleted(syncItem.model_id)
                }
            }
            else -> {
                // The message and status 4 are written on a background thread, while handleErrors
                // runs at once on the caller's thread, so the two do not follow a fixed order.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(syncItem.model_id, errorResponse.message)
                        setConstructiveSyncStatus(syncItem.model_id, 4)
                    }
                }
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * handle the errors when updating the share details of a note or notebook.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handleShareDetails(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (syncItem.sync_type.toInt()) {
            324 -> {
                // A 324 failure is replaced by a 323 item for the same model before the old item
                // is deleted, so the model never drops out of the queue.
                syncUseCase.insertSyncItem(323L.getSyncCapsule(syncItem.model_id))
                deleteSyncItem(syncItem)
            }
            325 -> {
                deleteSyncItem(syncItem)
            }

            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handle the errors when updating items in the trash notes.
     *
     * @param syncItem The current item in the sync queue.
     * @param errorResponse The response that gives us information regarding the error.
     */

    private fun handleTrashedNoteCard(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            // Any of these update types on a trashed note is dropped after the card is moved to
            // trash locally, since the server no longer accepts them.
            303, 308, 309, 310, 311, 323, 324, 325, 329, 330, 331, 332 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().trashNoteCard(syncItem.model_id)
                    addLog("ErrorHandler :Trash note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            344 -> {
                runInThread {
                    // Only a card whose status is synced is deleted, so unsynced local edits are
                    // kept.
                    syncAdapter.noteCardSyncAdapter().deleteNoteCardIfStatusSynced(syncItem.model_id)
                    addLog("ErrorHandler :Delete note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            506 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().trashNoteCard(syncItem.model_id)
                    addLog("ErrorHandler :Trash note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }

    }

    /**
     * Handles the errors when updating a notebook that's in the trash.
     *
     * @param syncItem The current item in the sync queue.
     * @param errorResponse The response that gives us information regarding the error.
     */
    private fun handleTrashedNotebook(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            300 -> {
                runInThread {
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsTrash(syncItem.model_id)
                    addLog("ErrorHandler :Trash that notebook " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            // The queue item is left untouched for these types; it is neither deleted nor passed
            // to handleErrors.
            301, 338 -> {
                // Nothing to do
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * handle the errors when updating the details of a note.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handleUpdateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            4500 -> {
                // The item is kept with status 10001 before removal, and a 637 item is queued at
                // IMMEDIATE priority so that follow-up runs ahead of the normal queue.
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10001L))
                syncUseCase.insertSyncItem(637L.getSyncCapsule(priority = DbUtil.Priority.IMMEDIATE))
                deleteSyncItem(syncItem)
            }
            4521 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            4522 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            1105 -> {
                // The failing item is not deleted here, so it stays queued while a 309 item for
                // the same model is added.
                syncUseCase.insertSyncItem(309L.getSyncCapsule(modelId = syncItem.model_id))
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

}
