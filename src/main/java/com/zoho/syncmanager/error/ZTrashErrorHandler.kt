/*
 * Routes sync error responses to the note, note group or notebook sync adapters, then removes the
 * sync item that failed. handleError picks a branch from the response's sync type and error code.
 * Codes it does not match go to the base handleErrors. For the trash codes it calls
 * handleCommonError, whose private helpers look at the sync item's own sync_type. Each action that
 * gets handled runs inside runInThread, and the adapter callback comes before the sync item is
 * deleted.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase

/**
 * syncAdapter goes to the base handler and is also kept here to look up the per-model
 * sub-adapters.
 */
class ZTrashErrorHandler(private val syncUseCase: SyncUseCase, private val syncAdapter: BaseSyncAdapter) : BaseErrorHandler(syncAdapter) {

    private fun deleteSyncItem(syncItem: SYNC_CAPSULE)
    {
        // This wraps the deletion in its own runInThread, so callers that are already inside a
        // runInThread block schedule a second, nested unit of work.
        runInThread { syncUseCase.deleteSyncItem(syncItem) }
    }

    private fun handleActiveNote(eResponse: ErrorResponse,syncItem: SYNC_CAPSULE)
    {
        runInThread {
            // This checks the queued item's sync_type, not the response's. Any sync_type other
            // than the two tested gets no callback and no deletion, so the item stays queued.
            if(syncItem.sync_type == 502L)
            {
                syncAdapter.noteCardSyncAdapter().onSyncRestoreNoteTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
            else if(syncItem.sync_type == 506L)
            {
                syncAdapter.noteCardSyncAdapter().onDeleteNoteTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
        }
    }

    private fun handleActiveNotebook(eResponse: ErrorResponse,syncItem: SYNC_CAPSULE)
    {
        // This checks syncItem.sync_type in the same way. Types other than 504 and 507 leave the
        // item untouched.
        runInThread {
            if(syncItem.sync_type == 504L)
            {
                syncAdapter.notebookSyncAdapter().onSyncRestoreNotebookTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
            else if(syncItem.sync_type == 507L)
            {
                syncAdapter.notebookSyncAdapter().onDeleteNotebookTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
        }
    }

    private fun handleActiveNotegroup(eResponse: ErrorResponse,syncItem: SYNC_CAPSULE)
    {
        // Group items follow the same pattern: 503 and 508 each fire their own callback and then
        // delete the item. Any other type does nothing.
        runInThread {
            if(syncItem.sync_type == 503L)
            {
                syncAdapter.noteGroupSyncAdapter().onSyncRestoreGroupTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
            else if(syncItem.sync_type == 508L)
            {
                syncAdapter.noteGroupSyncAdapter().onDeleteGroupTrashError(syncItem.model_id)
                deleteSyncItem(syncItem)
            }
        }
    }

    // Codes 1095, 1096 and 1097 go to the notebook, note and note group handlers
    fun handleCommonError(eResponse: ErrorResponse?,syncItem: SYNC_CAPSULE) = eResponse?.let {
        when (it.code) {
            1095 -> {
                handleActiveNotebook(it, syncItem)
            }
            1096 -> {
                handleActiveNote(it, syncItem)
            }
            1097 -> {
                handleActiveNotegroup(it, syncItem)
            }
        }
    }

    // Sync types: 502 note, 503 note group, 504 notebook
    fun handleError(eResponse: ErrorResponse?,syncItem: SYNC_CAPSULE) = eResponse?.let {
        // The branch comes from the response's syncType, not from syncItem.sync_type, and response
        // sync types other than the three listed do nothing. For example, syncType 503 with code
        // 1049 calls onRemoveNoteGroup for the item's model_id and then deletes the item.
        when (it.syncType.toInt()) {
            502 -> {
                when (it.code) {
                    1051, 1065 -> {
                        runInThread {
                            syncAdapter.noteCardSyncAdapter().removeNoteOnHandleError(modelId = syncItem.model_id)
                            deleteSyncItem(syncItem)
                        }
                    }
                    1085 -> {
                        runInThread {
                            syncAdapter.noteCardSyncAdapter().removeNoteOnHandleError(modelId = syncItem.model_id)
                            deleteSyncItem(syncItem)
                        }
                    }
                    1096 -> {
                        // From here handleActiveNote tests syncItem.sync_type. A 502 response
                        // whose item has sync_type 506 therefore ends up in
                        // onDeleteNoteTrashError.
                        handleCommonError(it, syncItem)
                    }
                    else -> {
                        // Any code not matched above goes to the shared handling in the base
                        // class.
                        handleErrors(it, syncItem)
                    }
                }
            }
            503 -> {
                when (it.code) {
                    1085 -> {
                        runInThread {
                            syncAdapter.noteGroupSyncAdapter().onRemoveNoteGroup(syncItem.model_id)
                            deleteSyncItem(syncItem)
                        }
                    }
                    1097 -> {
                        handleCommonError(it, syncItem)
                    }
                    1049 -> {
                        runInThread {
                            syncAdapter.noteGroupSyncAdapter().onRemoveNoteGroup(syncItem.model_id)
                            deleteSyncItem(syncItem)
                        }
                    }
                    else -> {
                        handleErrors(it, syncItem)
                    }
                }
            }
            504 -> {
                when (it.code) {
                    1045 -> {
                        runInThread {
                            syncAdapter.noteCardSyncAdapter().onRemoveNotebook(syncItem.model_id)
                            deleteSyncItem(syncItem)
                        }
                    }
                    1085 -> {
                        runInThread {
                            // This call gets the whole error response, while the other branches
                            // pass only the item's model_id.
                            syncAdapter.notebookSyncAdapter().onMoveNonSyncedItemsAndRemoveNB(it)
                            deleteSyncItem(syncItem)
                        }
                    }
                    1095 -> {
                        handleCommonError(it, syncItem)
                    }
                    else -> {
                        handleErrors(it, syncItem)
                    }
                }
            }
        }
    }
}
