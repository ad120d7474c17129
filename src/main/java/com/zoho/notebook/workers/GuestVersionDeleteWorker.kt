/*
 * Deletes every stored guest version, together with its folder on disk, in one WorkManager run and
 * then reports success. For each version it first looks up the owning note. It then removes the
 * version's containing folder and deletes the version row and its resource rows. It also purges
 * that note's resources flagged removed and finally resets the note's guest-version link.
 */
package com.zoho.notebook.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import java.io.File
import java.util.Locale

class GuestVersionDeleteWorker(var mContext: Context, params: WorkerParameters) : CoroutineWorker(mContext, params) {

    companion object {
        val TAG: String = "GuestVersionDeleteWorker"
    }

    override suspend fun doWork(): Result {
        var noteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        for (guestVersion in noteDataHelper.allGuestVersions) {
            if (guestVersion != null) {
                // The note is fetched before its guest version is deleted; if it is null, resource
                // purging and the reset are skipped.
                val note = noteDataHelper.getNoteForId(guestVersion.noteId)
                // Only a parent folder whose name contains guestversions, ignoring case, is
                // deleted; any other path leaves the disk untouched.
                if (guestVersion.path.isValidFilePath()) {
                    val parentFile = File(guestVersion.path)?.parentFile
                    var isGuestVersionFile: Boolean = false
                    parentFile?.name?.let {
                        isGuestVersionFile = it.lowercase(Locale.ROOT).contains("guestversions")
                    }
                    if (parentFile != null && isGuestVersionFile && parentFile.exists()) {
                        parentFile?.deleteRecursively()
                    }
                }
                val guestVersionId: Long? = guestVersion.id
                // A version without an id keeps its database rows; only its folder and the note
                // reset are handled.
                if (guestVersionId != null) {
                    noteDataHelper.deleteGuestVersionById(guestVersionId)
                    if (note != null) {
                        for (resource in note.allResources) {
                            // Comparing to true makes a null flag count as not removed.
                            if (resource.removed == true) {
                                noteDataHelper.removeResource(resource)
                            }
                        }
                    }
                    noteDataHelper.deleteGuestVersionResourcesByGuestVersionId(guestVersionId)
                }
                if (note != null) {
                    noteDataHelper.resetGuestVersionForNote(note.id.toLong())
                }
            }
        }
        Log.d(TAG, "Guest Versions Data deleted")
        return Result.success()
    }
}
