package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData
import kotlinx.coroutines.delay

/**
 * Routes server sync failures for notes, notebooks and note groups to recovery steps chosen by the
 * sync type of the failed item. Unmatched cases fall back to the base handler.
 */
class ZNoteErrorHandler constructor(private val syncUseCase: SyncUseCase, private val syncAdapter: BaseSyncAdapter) : BaseErrorHandler() {

    /**
     * Handles sync error happened during note card creation
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleCreateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            4521, 4522 -> {
                // The item's status is set to 10000 before deletion, so anything reading the
                // status during removal sees it.
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            4500 -> {
                // After status 10001 is set, a new sync item of type 637 is queued at IMMEDIATE
                // priority. The failed item is then dropped.
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10001L))
                syncUseCase.insertSyncItem(637L.getSyncCapsule(priority = DbUtil.Priority.IMMEDIATE))
                deleteSyncItem(syncItem)
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handles sync error(note card/note book/note group deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedByParent(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        runInThread {
            // The same id from the error message is checked against both note groups and
            // notebooks. When both exist, the note group branch wins below.
            val id = getIdFromErrorMsg(errorResponse.message)
            val noteGroupFromDbAvailable = syncAdapter.noteGroupSyncAdapter().isNoteGroupAvailable(id)
            val noteBookFromDbAvailable = syncAdapter.notebookSyncAdapter().isNoteBookAvailable(id)

            when (syncItem.sync_type.toInt()) {
                305, 311, 322 -> {
                    if (noteGroupFromDbAvailable) {
                        syncAdapter.noteGroupSyncAdapter().apply {
                            onMoveNonSyncedItemsToDefaultGroup(syncItem.model_id)
                            onRemoveNoteGroup(syncItem.model_id)
                        }
                    } else if (noteBookFromDbAvailable) {
                        syncAdapter.noteCardSyncAdapter().apply {
                            onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                            onRemoveNotebook(syncItem.model_id)
                        }
                    }
                    // The card is copied to the default notebook even when neither a parent group
                    // nor a parent book was found locally.
                    syncAdapter.noteCardSyncAdapter().copyNoteCardToDefaultNoteBook(syncItem.model_id)
                    // The copy to the default notebook has a one second pause before the card is
                    // deleted. Removing this pause can change which of the two local writes is
                    // seen first.
                    delay(1000)
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
                308, 309, 310, 312,
                323, 324, 325,
                329, 330, 331, 332 -> {
                    if (noteGroupFromDbAvailable) {
                        syncAdapter.noteGroupSyncAdapter().onRemoveNoteGroup(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    } else {
                        if (noteBookFromDbAvailable) {
                            // Unlike the other calls, this one receives the whole error response
                            // rather than the model id.
                            syncAdapter.notebookSyncAdapter().onRemoveNotebook(errorResponse)
                        }
                        deleteSyncItem(syncItem)
                    }
                }
                315 -> {
                    syncAdapter.noteCardSyncAdapter().handleErrorForSyncTypeCopyNote(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
                else -> {
                    handleErrors(errorResponse, syncItem)
                }
            }
        }
    }

    /**
     * Handles sync error(note card deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedNoteCard(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {

        when (syncItem.sync_type.toInt()) {
            303, 305, 338, 314,
            308, 309, 310, 311, 312,
            322, 323, 324, 325,
            329, 330, 331, 332 -> {
                // Deleting the local card runs asynchronously, so the sync item may be removed
                // before the card is gone.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            315 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorForSyncTypeCopyNote(syncItem.model_id)
                    addLog("ErrorHandler :Delete note ${syncItem.sync_type}")
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handles sync error(notebook deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedNotebook(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            300 -> {
                runInThread {
                    // Sync type 300 is the only case handled here. Its notebook is marked as trash
                    // locally, and every other type falls through to the common handler.
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsTrash(syncItem.model_id)
                    addLog("ErrorHandler :Mark as active ${syncItem.sync_type}")
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }
}
