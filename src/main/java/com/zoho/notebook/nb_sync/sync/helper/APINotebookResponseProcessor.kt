/*
 * Reconciles a server notebook and its cover with local storage and queues cover downloads on the
 * SyncHandler. process first makes sure a local cover exists for cover_image_id, then copies or
 * creates the notebook, and then decides whether the attached cover must be downloaded, marking it
 * shared when needed. With a null SyncHandler, records are still saved but no download is queued.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.text.TextUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICover
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import java.io.File

class APINotebookResponseProcessor(private var noteDataHelper: ZNoteDataHelper,
                                   private var cloudBrokerHelper: CloudBrokerHelper) {

    /**
     * Queues a sync item of type 202 for the given local cover id; used for non-stock covers.
     */
    private fun sendCoverDownloadSyncCommand(coverId: Long, syncHandler: SyncHandler?) {
        syncHandler?.apply {
            addNewSyncItem(ZSyncCapsule().apply {
                this.syncType = 202
                this.modelId = coverId
            })
        }
    }

    /**
     * Same as the method above but with sync type 204, chosen when the notebook's cover is marked
     * stock.
     */
    private fun sendPublicCoverDownloadSyncCommand(coverId: Long, syncHandler: SyncHandler?) {
        syncHandler?.apply {
            addNewSyncItem(ZSyncCapsule().apply {
                this.syncType = 204
                this.modelId = coverId
            })
        }
    }

    fun process(apiNoteBook: APINoteBook, syncHandler: SyncHandler?, isSharedWithMe: Boolean): Long {
        var localCover = noteDataHelper.getNoteBookCoverForRemoteId(apiNoteBook.cover_image_id)
        // A cover unknown locally is created as non-stock, saved and queued for download before
        // the notebook is looked up.
        if (localCover == null) {
            localCover = cloudBrokerHelper.createCover(APICover().apply {
                this.stock = false
                this.sharedWithMe = isSharedWithMe
                this.cover_id = apiNoteBook.cover_image_id
            })

            noteDataHelper.saveCover(localCover)

            sendCoverDownloadSyncCommand(localCover.id, syncHandler)
        }

        val localNotebook = noteDataHelper.getNoteBookForRemoteId(apiNoteBook.id)

        val notebook = if (localNotebook != null) cloudBrokerHelper.copy(localNotebook, apiNoteBook) else cloudBrokerHelper.createNotebook(apiNoteBook)

        if (notebook.zCover != null && !TextUtils.isEmpty(apiNoteBook.cover_image_id)) {
            val noteBookCover = noteDataHelper.getNoteBookCoverForRemoteId(apiNoteBook.cover_image_id)
            if (noteBookCover != null && isSharedWithMe) {
                noteDataHelper.markSharedWithMe(noteBookCover.id)
            }
            // A download is queued when the cover is not downloaded, or when it has a preview path
            // whose file is missing; for example, isDownloaded true with previewPath naming a
            // deleted file still queues one.
            if (noteBookCover != null && (!noteBookCover.isDownloaded || !TextUtils.isEmpty(noteBookCover.previewPath) && !File(noteBookCover.previewPath).exists())) {
                if (notebook.zCover.stock) {
                    sendPublicCoverDownloadSyncCommand(notebook.zCover.id, syncHandler)
                } else {
                    sendCoverDownloadSyncCommand(notebook.zCover.id, syncHandler)
                }
            } else {
                // Covers a downloaded cover with no preview path: its status is set to 8004, it is
                // saved, and a type 202 download is queued.
                if (TextUtils.isEmpty(noteBookCover?.previewPath) && noteBookCover != null) {
                    noteBookCover.status = 8004
                    noteDataHelper.saveCover(noteBookCover)
                    sendCoverDownloadSyncCommand(noteBookCover.id
                            ?: 0L, syncHandler)
                }
            }
        } else {
            // Cover is null or cover_id is not present
            val noteBookCover = cloudBrokerHelper.createCover(APICover().apply {
                this.stock = false
                this.sharedWithMe = isSharedWithMe
                this.cover_id = apiNoteBook.cover_image_id
            })

            noteDataHelper.saveCover(noteBookCover)
            // The notebook is saved again because its cover reference changed after copy or
            // create.
            notebook.zCover = noteBookCover
            noteDataHelper.saveNoteBook(notebook)

            sendCoverDownloadSyncCommand(noteBookCover.id, syncHandler)
        }
        return notebook.id
    }
}
