package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter

// Handlers that react to note-related sync errors, mostly by removing the affected
// note or notebook locally.
class ZNoteErrorHandler(override val syncAdapter: BaseSyncAdapter) : BaseErrorHandler(syncAdapter) {

    private fun handleGetNoteVersionError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // drop the note card locally and discard the sync item
            1051 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                // Unlike the 1081 branch, this deleteSyncItem call runs on the calling thread, so
                // the sync item can be discarded before the note card deletion has finished.
                deleteSyncItem(syncItem)
            }

            else -> handleCommonNoteError(errorResponse, syncItem)
        }
    }

    private fun handleGetNotesInNotebook(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // rescue unsynced items, then remove the notebook and the sync item
            1080 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                        ncsi.onRemoveNotebook(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                // Any code other than 1080 leaves the notebook and the sync item in place.
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleGetSharedOfflineNotesInNotebook(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        when (errorResponse.code) {
            // rescue unsynced items, then remove the notebook and the sync item
            1080 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                        ncsi.onRemoveNotebook(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }


    private fun handleGetSharedNoteDetailError(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        when (errorResponse.code) {
            // drop the note card locally and discard the sync item
            1081 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.deleteNoteCard(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleGetSharedOfflineNotesInNoteGroup(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        // Skips the 1080 rescue used for the notebook variants, so every error code goes to the
        // shared handleErrors.
        handleErrors(errorResponse, syncItem)
    }

    /**
     * Decides between the create and update paths by checking whether the local note already has a
     * server id: a null or empty id means it was never pushed, so the create handler runs,
     * otherwise the update handler runs. The lookup happens inside runInThread, so that choice is
     * made off the caller's thread.
     */
    private fun handleNotePushError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        runInThread {
            syncAdapter.noteCardSyncAdapter().let {
                val guid = it.getNoteId(syncItem.model_id)
                if (guid.isNullOrEmpty())
                    handleCreateNoteError(errorResponse, syncItem)
                else
                    handleUpdateNoteError(errorResponse, syncItem)
            }
        }

    }


}
