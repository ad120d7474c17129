package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData

/**
 * Handles note sync errors; the use case and adapter are taken once from syncManager when the
 * handler is built.
 */
class ZNoteErrorHandler : BaseErrorHandler() {
    private val syncUseCase: SyncUseCase = syncManager.syncUseCase()
    internal val syncAdapter: BaseSyncAdapter = syncManager.syncAdapter()

    // Routes a note sync error, by its error code and sync type, to the matching handler.
    private fun handleCommonNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {

            1126 -> {
                runInThread {
                    addLog("ErrorHandler : ${errorResponse.message}")
                }
                deleteSyncItem(syncItem)
            }
            1078 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookIdInvalid(syncItem.model_id)
                }
            }

            1048 -> {
                deleteSyncItem(syncItem)
            }

            1096 -> {

                handleActiveNote(errorResponse, syncItem)
            }

            1029 -> {
                runInThread {
                    val noteType = syncAdapter.noteCardSyncAdapter().getNoteType(syncItem.model_id)
                    addLog("ErrorHandler : Unable to parse document, Invalid ZNML -> NoteType: $noteType")
                }

                deleteSyncItem(syncItem)
            }

            1064 -> {
                addLog("ErrorHandler : Notecard trashed by parent handled")

                handledTrashedByParent(errorResponse, syncItem)
            }
            1166 -> {
                // Queues sync type 711 at immediate priority; the failed item is neither deleted
                // nor updated.
                syncUseCase.insertSyncItem(
                    711L.getSyncCapsule(
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
            }

            1081, 1085 -> {
                // The same two codes mean a note card to remove for sync type 303, while for 341,
                // 342 and 344 only the queued item is dropped; any other sync type leaves the item
                // in the queue.
                if (syncItem.sync_type == 303L) {
                    runInThread {
                        addLog("ErrorHandler : Deleting note permanently as notecard id is invalid")
                        syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                        // Here the item is removed inside the background block, after the local
                        // note card is deleted, not on the calling thread as in the other
                        // branches.
                        deleteSyncItem(syncItem)
                    }
                } else if (syncItem.sync_type == 341L || syncItem.sync_type == 344L || syncItem.sync_type == 342L) {
                    addLog("ErrorHandler : Note Error handle, NoteId Invalid")
                    deleteSyncItem(syncItem)
                }
            }

            1051, 1060 -> {
                handleDeletedNoteCard(syncItem, errorResponse)
            }

            1050 -> {
                handleTrashedNoteCard(syncItem, errorResponse)
            }

            1065 -> {
                addLog("ErrorHandler : Notecard deleted by parent handled")

                handleDeletedByParent(errorResponse, syncItem)
            }

            1079 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onDestinationNotebookIdInvalid(syncItem.model_id)
                }
            }

            1080 -> {
                addLog("ErrorHandler : Getting User detail for ID")
                runInThread {
                    // The notebook server id is looked up from the error's modelId, not from the
                    // sync item's model_id.
                    syncUseCase.insertSyncItem(
                        622L.getSyncCapsule(
                            model_id = syncAdapter.noteCardSyncAdapter().getNoteBookServerIdFromNote(errorResponse.modelId)
                        )
                    )
                }
            }

            1143 -> {
                handleShareDetails(errorResponse, syncItem)
            }

            1074 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookDeleted(syncItem.model_id)
                }
            }

            1076, 1077, 1075 -> {
                handleErrors(errorResponse, syncItem)
            }

            1044 -> {
                handleTrashedNotebook(syncItem, errorResponse)
            }

            1049 -> {
                addLog("ErrorHandler : Deleting note permanently as collection is deleted")
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                // The sync item is removed at once, while the note card deletion may still be
                // running in the background.
                deleteSyncItem(syncItem)
            }

            1090 -> {
                // The target id is read from the message text, so this depends on the server's
                // message format.
                val targetCollectionId = getIdFromErrorMsg(errorResponse.message)
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorCollectionIdSpecified(targetCollectionId)
                }
            }

            1093 -> {
                val targetNotebookId = getIdFromErrorMsg(errorResponse.message)
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorNotebookIdSpecified(targetNotebookId)
                }
                // Unlike the collection case above, the item is dropped here at once, while the
                // notebook handling may still be running in the background.
                deleteSyncItem(syncItem)
            }

            164 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onMaxNotebookNavigationDepthReached(syncItem.model_id)
                }
            }

            1057 -> {
                // Queues sync type 309 at immediate priority for this item's model_id, which is
                // passed as the notebook id.
                syncUseCase.insertSyncItem(
                    309L.getSyncCapsule(
                        notebookID = syncItem.model_id,
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
            }

            4521, 4522 -> {
                addLog("ErrorHandler : Note size exceeded. Cannot sync")
                // The item is kept rather than deleted, and both size codes are stored as status
                // 4521, so later code cannot tell 4521 and 4522 apart.
                syncUseCase.updateSyncItem(syncItem = syncItem.updateSyncItemData(status = 4521L))
            }

            1059, 1045 -> {
                handleDeletedNotebook(syncItem, errorResponse)
            }

            1073 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookTrashed(syncItem.model_id)
                }
            }

            else -> {
                // Codes not matched above are only acted on for sync type 301; for every other
                // sync type they are dropped without a log or a change to the sync item.
                if (syncItem.sync_type == 301L) {
                    runInThread {
                        syncAdapter.noteCardSyncAdapter().handleErrorForCreateNoteSyncItem(
                            syncItem.model_id, errorResponse.message
                        )
                    }
                }
            }

        }
    }
}
