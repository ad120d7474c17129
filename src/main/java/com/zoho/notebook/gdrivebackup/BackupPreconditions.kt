/*
 * Decides whether a note, notebook, notegroup, reminder, resource or structured content item
 * should still be backed up to Drive by walking up its ownership chain: reminders, resources and
 * structured content defer to their note, a note to its notegroup, and a notegroup to its
 * notebook. At the first removed item or missing parent, the check logs, deletes the synced Drive
 * record for the capsule it was given, and returns false. True comes back only when the whole
 * chain exists and nothing in it is removed.
 */
package com.zoho.notebook.gdrivebackup

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule

object BackupPreconditions {
    /**
     * Resolved on the first check call, so the application instance must already exist by then.
     */
    private val zNoteDataHelper : ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    fun checkNotePreconditions(note: ZNote, syncCapsule: ZSyncCapsule) : Boolean {
        if (note.removed) {
            Log.d("DriveBackup", "Note removed")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        if (note.zNoteGroup == null) {
            Log.d("DriveBackup", "Note's notegroup not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        // The note's own capsule is passed on, so when the notegroup or its notebook fails, it is
        // this note's capsule that gets deleted, not the group's.
        if (!checkNotegroupPreconditions(note.zNoteGroup, syncCapsule)) {
            return false
        }

        return true
    }
    fun checkNotebookPreconditions(notebook: ZNotebook, syncCapsule: ZSyncCapsule) : Boolean {
        if (notebook.removed) {
            Log.d("DriveBackup", "Notebook removed")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        return true
    }
    fun checkNotegroupPreconditions(notegroup: ZNoteGroup, syncCapsule: ZSyncCapsule) : Boolean {
        if(notegroup.removed) {
            Log.d("DriveBackup", "Notegroup removed")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        if (notegroup.zNotebook == null) {
            Log.d("DriveBackup", "Notegroup's Notebook not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        // Same capsule again: a removed notebook deletes the capsule of whichever item started the
        // chain.
        if (!checkNotebookPreconditions(notegroup.zNotebook, syncCapsule)) {
            return false
        }

        return true
    }

    fun checkReminderPreconditions(reminder: ZReminder, syncCapsule: ZSyncCapsule) : Boolean {
        if (reminder.zNote == null) {
            Log.d("DriveBackup", "Reminders note not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        // A reminder whose note is removed, or whose notegroup or notebook fails, is dropped the
        // same way as a missing note.
        if (!checkNotePreconditions(reminder.zNote, syncCapsule)) {
            return false
        }

        return true
    }

    fun checkResourcePreconditions(resource: ZResource, syncCapsule: ZSyncCapsule) : Boolean {
        if (resource.zNote == null) {
            Log.d("DriveBackup", "Resource note not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        if (!checkNotePreconditions(resource.zNote, syncCapsule)) {
            return false
        }

        return true
    }

    fun checkStructuredContentPreconditions(structuredContents: ZStructuredContent, syncCapsule: ZSyncCapsule) : Boolean {
        // Structured content holds only a note id rather than a note reference, so a null id
        // counts as a missing parent.
        if(structuredContents.noteId == null) {
            Log.d("DriveBackup", "Note not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return false
        }

        // The note is looked up by id here, unlike reminders and resources, which carry their note
        // directly.
        val note = zNoteDataHelper.getNoteForId(structuredContents.noteId)
        if (!checkNotePreconditions(note, syncCapsule)) {
            return false
        }

        return true
    }
}
