/*
 * A WorkManager worker that finds notes not tied to a note group and gives each one a new group.
 * Each new group is placed in the note's notebook, or in the default notebook when the note has
 * none. The group is saved first, then linked to the note, and then the note is saved.
 */
package com.zoho.notebook.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class PatchService(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    /**
     * This is resolved lazily on first use. The cast throws ClassCastException if the application
     * returns a different type.
     */
    private val zNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().zNoteDataHelper as ZNoteDataHelper }

    private fun fixNullNotegroupInNotes() {
        // A null result skips the work. Each note is re-checked because only notes with a null
        // group are patched.
        zNoteDataHelper.allNotesNotAssociateWithNotegroup?.forEach { note ->
            if (note.zNoteGroup == null) {
                Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTE_NOTEGROUP_NULL")
                val zNotebook = note.zNotebook ?: /*If it is null, goes to default Notebook*/ zNoteDataHelper.defaultNoteBook
                val group = ZNoteGroup().apply {
                    // The group takes the notebook's max order as-is, so a max of 5 gives order 5.
                    // A null max gives 0.
                    order = zNotebook.noteGroupMaxOrder ?: 0
                    // All four sync statuses are set to the same value, 19.
                    constructiveSyncStatus = 19
                    destructiveSyncStatus = 19
                    moveSyncStatus = 19
                    copySyncStatus = 19
                    collapsed = false
                    collection = false
                    // The dates are copied from the note so the new group looks as old as its only
                    // note.
                    createdDate = note.createdDate
                    lastModifiedDate = note.lastModifiedDate
                    setIsLocked(false)
                    name = StorageUtils.getFileName()
                    prevnotebook = zNotebook
                    prevnotebookId = zNotebook.id
                    removed = false
                    trashed = false
                    this.zNotebook = zNotebook
                }
                // The group is saved before it is assigned, so the note that is saved next refers
                // to an already saved group.
                zNoteDataHelper.saveNoteGroup(group)
                note.zNoteGroup = group
                zNoteDataHelper.saveNote(note)
            }
        }
    }

    override fun doWork(): Result {
        fixNullNotegroupInNotes()
        // Success is returned after the pass. An exception from the patch is not caught here and
        // reaches WorkManager.
        return Result.Success()
    }
}
