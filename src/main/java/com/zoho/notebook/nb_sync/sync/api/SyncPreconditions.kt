/*
 * Decides whether a notebook-create sync item may be sent, returning true only when the notebook
 * exists locally, has no remote id yet, has a cover whose constructiveSyncStatus is 19, and
 * storage is not over its limit. Every false path has already settled the item with the
 * SyncHandler: markError when the notebook is missing or storage is full, resume when a remote id
 * exists, and resumeWithFailure while the cover is still pending.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

/**
 * Checks whether a sync item may go ahead before it is sent to the server.
 */
object SyncPreconditions {

    @JvmStatic
    fun checkNotebookPreConditionsForCreate(noteDataHelper: ZNoteDataHelper, syncItem: ZSyncCapsule, syncHandler: SyncHandler,
                                            syncCapsuleHelper: ZSyncCapsuleHelper): Boolean {
        // The capsule's modelId is read as the notebook id and widened to Long for the lookup.
        val noteBook = noteDataHelper.getNoteBookForId(syncItem.modelId.toLong())
        if (noteBook == null) {
            Log.d("SyncManager", "ZNotebook is null")
            syncHandler.markError(syncItem)
            return false
        } else {
            // The refreshed notebook is what the remoteId and cover checks below read.
            noteDataHelper.refreshNotebook(noteBook)
            if (!TextUtils.isEmpty(noteBook.remoteId)) {
                // Remote id is already there, so the notebook has already been created.
                Log.d("SyncManager", "Notebook is already created")
                syncHandler.resume(syncItem, false)
                return false
            } else {
                if (noteBook.zCover == null) {
                    Log.e("SyncManager", "Notebook cover is null, setting random cover")
                    // The random cover is saved at once, and the status check below then runs on
                    // this new cover, so the item is still deferred unless its status is 19.
                    noteBook.zCover = noteDataHelper.randomNoteBookCover
                    noteDataHelper.saveNoteBook(noteBook)
                }

                if (noteBook.zCover.constructiveSyncStatus != 19) {
                    Log.e("SyncManager", "Notebook cover sync pending")
                    // Only a cover with status 2 gets a new sync item of type 206 queued for its
                    // id; any other status other than 19 just defers the notebook item.
                    if (noteBook.zCover.constructiveSyncStatus == 2) {
                        val coverSyncItem = ZSyncCapsule()
                        coverSyncItem.syncType = 206
                        coverSyncItem.modelId = noteBook.zCover.id
                        syncHandler.addNewSyncItem(coverSyncItem)
                    }
                    // resumeWithFailure is used here rather than markError, so the notebook item
                    // is not put in the error state while its cover syncs.
                    syncHandler.resumeWithFailure(syncItem)
                    return false
                }

                if (PaidFrameworkUtils.getInstance().isStorageSizeExceeded(true)) {
                    // The error code is saved on the capsule before markError, so it is stored
                    // along with the errored item.
                    syncItem.errorCode = 10001L
                    syncCapsuleHelper.saveSyncCapsule(syncItem)
                    syncHandler.markError(syncItem)
                    return false
                }

                return true
            }
        }
    }
}
