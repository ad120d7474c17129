/*
 * Handles a failed note card update in one of two ways. If the server reports the card as deleted,
 * the local note is removed. Otherwise the error text is stored on the local note and the note is
 * saved. Both paths then report a finished, unsuccessful sync for the note and call the upload
 * service's success hook.
 */
package com.obvotec.helper

import com.obvotec.util.temp.NoteCloudBroker
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.Status
import com.zoho.notebook.nb_sync.sync.models.APIError

/**
 * Callback for the file note card update request.
 */
class UpdateFileNoteCardCallback(
        private val uploadService: UploadService,
        private val noteDataHelper: ZNoteDataHelper,
        private val noteId: Long
) : NoteCloudBroker.CallbackAdapter() {

    override fun onFailure(responseCode: Int?, apiError: APIError?) {
        val handledErrorId = noteId
        // 1051: the note card was deleted on the server
        if (responseCode == Status.Error.ERROR_DELETED_NOTECARD) {
            Log.e("SyncManager", "UploadService : Note Update Failed, deleted notecard handle")
            noteDataHelper.getNoteForId(handledErrorId)?.let { noteDataHelper.removeNote(it) }
        } else {
            val note = noteDataHelper.getNoteForId(handledErrorId)
            if (note != null) {
                // A null apiError, or one with a null or empty message, falls back to the fixed
                // text "Note Update Failed".
                if (!apiError?.message.isNullOrEmpty()) {
                    note.errorMsg = apiError?.message
                } else {
                    note.errorMsg = "Note Update Failed"
                }
                noteDataHelper.saveNote(note)
                Log.d("SyncManager", "UploadService : ${note.errorMsg}")
            }
        }
        // This runs after either branch, even when no local note exists for noteId.
        uploadService.sendSyncFinishedEvent(noteId, -1L, false)
        uploadService.onUploadServiceSuccess()
    }
}
