package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter

class ZNoteErrorHandler(
    val syncAdapter : BaseSyncAdapter
) : BaseErrorHandler() {


    /**
     * Handles server errors returned when a note's public share is removed. Every branch except
     * 1050 and the fallback also drops the queued sync item, so that request is not retried.
     */
    private fun handlePublicShareDeleteNoteError(errorObj: ErrorResponse, obj: SYNC_CAPSULE) {
        when (errorObj.code) {
            // 1081, 1051 and 1065 remove the local note card entirely before dequeuing its sync
            // item.
            1081 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }

            }

            // 1044, 1064 and 1143 share one outcome: the card keeps its data, its status becomes
            // 19, and the request is dequeued.
            1044 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            1064 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            1143 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            // 1050 only marks the note deleted and keeps the sync item queued, so the capsule is
            // not removed here.
            1050 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.markNoteDeleted(obj.model_id)
                }

            }

            1051 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }
            }

            1065 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }
            }

            else -> {
                // Store the server message on the note card and set its sync status to 4
                runInThread {
                    // The error message is written before the status, both inside one background
                    // block.
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(obj.model_id, errorObj.message)
                        setConstructiveSyncStatus(obj.model_id, 4)
                    }
                }
                // Runs on the calling thread, so it may start before the card's message and status
                // are written by the background block.
                handleErrors(errorObj, obj)
            }
        }
    }

    /**
     * Handles server errors for publishing a note. Unlike the delete path, unmatched codes go
     * straight to handleErrors without recording a message or status on the card.
     */
    private fun handlePublicShareNoteError(errorObj: ErrorResponse, obj: SYNC_CAPSULE) {
        when (errorObj.code) {

            // 1145 and 1150 only dequeue the item, synchronously, leaving the note card untouched.
            1145 -> {
                deleteSyncItem(obj)
            }

            1081 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }
            }

            1044 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            1064 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            1143 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(obj.model_id, 19)
                    deleteSyncItem(obj)
                }
            }

            1050 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.markNoteDeleted(obj.model_id)
                }
            }

            1051 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }
            }

            1065 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(obj.model_id)
                    deleteSyncItem(obj)
                }
            }

            1150 -> {
               deleteSyncItem(obj)
            }

            else -> {
                handleErrors(errorObj, obj)
            }
        }
    }


}
