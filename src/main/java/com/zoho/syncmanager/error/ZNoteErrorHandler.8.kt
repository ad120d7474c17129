package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

class ZNoteErrorHandler(
    private val syncUseCase: SyncUseCase,
    internal val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler() {

    private fun handleUpdateNotePatchError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {

        when (errorResponse.code) {
            1081 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1044 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().moveNoteToDefaultNotebook(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1064 -> {
                // handles - note inside a trashed notebook.
                addLog("Update note pending for note inside trashed notebook")
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setConstructiveSyncStatus(syncItem.model_id, 19)
                    }
                }
                deleteSyncItem(syncItem)
            }
            1050 -> {
                // handles - note card is in the trash, so it is restored and queued again
                addLog("Update note pending for trashed notecard, Hence restoring the card.")
                // The sync item is not deleted here. The card is put back and a new 502 capsule is
                // queued for the same model id.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().putBackNoteGroup(syncItem.model_id, false)
                    syncUseCase.insertSyncItem(
                        getSyncCapsule(
                            502L,
                            syncItem.model_id
                        )
                    )
                    syncAdapter.noteCardSyncAdapter().setConstructiveSyncStatus(syncItem.model_id, 4)
                }
            }
            1051,
            1065 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1068 -> {
                // The error message carries the resource remote id after '-'.
                val temp = errorResponse.message?.split('-')
                val resourceRemoteId = if (temp != null && temp.size > 1) {
                    temp[1].trim()
                } else null

                // With no id in the message, only the note status is set and no resource is
                // marked.
                if (!resourceRemoteId.isNullOrEmpty()) {
                    runInThread {
                        syncAdapter.resourceNetworkSyncAdapter().setResourceStatus(resourceRemoteId, 8009)
                    }
                }
                runInThread {
                    syncAdapter.noteCardSyncAdapter().setNoteStatus(syncItem.model_id, 4)
                }
                // Returning here leaves this sync item in the queue, unlike the other handled
                // codes, so the note update is attempted again.
                return
            }
            else -> {
                // The error message and status are stored on the note card before the shared
                // handling in handleErrors runs.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(
                            syncItem.model_id, errorResponse.message
                        )
                        setConstructiveSyncStatus(syncItem.model_id, 4)
                    }
                }
                handleErrors(errorResponse, syncItem)
            }
        }

    }

    private fun handleUpdateSharedNote(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // For these codes the failure is only logged. No status is changed and the sync item
            // is left in place.
            1081 -> {
                addLog("ErrorHandler : Not able to write, no access")
            }
            4021,
            4050 -> {
                addLog("ErrorHandler : Not able to write someone else is writing in it or no access")
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleUpdateSharedSmartContentError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Only 4021 and 4050 are handled, and only by logging. Any other code is ignored entirely,
        // with no common fallback.
        when (errorResponse.code) {
            4021,
            4050 -> {
                addLog("ErrorHandler : Not able to write someone else is writing in it")
            }
        }
    }
}
