package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

class ZNoteErrorHandler(
    private val syncUseCase: SyncUseCase,
    private val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler(syncAdapter) {

    /**
     * Deletion runs off the calling thread and returns before it finishes.
     */
    private fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncUseCase.deleteSyncItem(syncItem)
        }
    }

    // Sync types 502 and 506 get their own recovery; everything else goes to the generic handler.
    private fun handleActiveNote(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (syncItem.sync_type.toInt()) {
            502 -> {
                // This runs on a separate thread from the deletion below, so nothing here fixes
                // whether the note is marked synced before or after its item is deleted.
                runInThread {
                    markActiveNoteAsSynced(syncItem)
                }
                addLog("ErrorHandler :marking as synced ${syncItem.sync_type}")
                deleteSyncItem(syncItem)
            }
            506 -> {
                // Queue a move to trash followed by a delete of the note.
                syncUseCase.insertSyncItem(
                    getSyncCapsule(
                        303L,
                        syncItem.model_id
                    )
                )
                // The new 506 item comes after the 303 item, matching the trash-then-delete order.
                syncUseCase.insertSyncItem(getSyncCapsule(506L, syncItem.model_id))
                addLog("ErrorHandler : Trash and Delete note")
                // The failed item is removed only after both replacement items are queued, so the
                // note keeps a pending entry the whole time.
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }

    }

}
