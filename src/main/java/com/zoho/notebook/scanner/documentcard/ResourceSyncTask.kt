/*
 * Marks a resource for re-creation: it saves the resource with its file size, sends a re-create
 * sync command, re-runs OCR and refreshes the lists. Then it flags the note for sync and a new
 * snapshot and saves it, with the note saved last.
 */
package com.zoho.notebook.scanner.documentcard

import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.filecard.FileCardUtils

import java.io.File

class ResourceSyncTask(private val currentResource : ZResource, private val fragment : DocumentFragment) {

    fun run() {
        currentResource .apply {
            constructiveSyncStatus = 23
            // The size is taken only for a valid path; otherwise the earlier fileSize stays.
            if (path.isValidFilePath()) {
                fileSize = FileCardUtils.getFileSizeInBytes(File(path))
            }
            fragment.apply {
                zNoteDataHelper.saveResource(currentResource)
                sendSyncCommand(SyncType.SYNC_RE_CREATE_RESOURCE, currentResource.id.toLong())
                recreateExistingOCR(currentResource)
                refreshAdapters()
                mZNote?.constructiveSyncStatus = 4
                mZNote?.isShouldGenerateSnapshot = true
                zNoteDataHelper.saveNote(mZNote)
                // Records that the fragment's note has changed.
                isUpdated = true
            }
        }
    }

}
