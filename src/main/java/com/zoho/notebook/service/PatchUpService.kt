/*
 * Repairs inconsistent local note data when the service runs, then queues sync work for records
 * that share a remote id. patchUp runs two passes in order. The first pass walks covers, notes and
 * note groups. It gives a note without a group a new one, trashes a group whose only note is
 * trashed, copies a misplaced structure file into the note's own folder, aligns a group's first
 * note with the group's notebook id, and deletes empty groups. The second pass handles notebooks
 * and then notes that share a remote id. Every pass reads and writes through the same data helper,
 * and each fix that fires logs an analytics event with the same category and action.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.initialSync.addNewCapsule
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PatchUpService : IntentService("PatchUpService") {
    /**
     * Fetched lazily from the application on first read. While the stored value is null the getter
     * fetches again, so every !! below depends on the application returning a helper.
     */
    private var noteDataHelper: ZNoteDataHelper? = null
        get() {
            if (field == null) {
                field = NoteBookApplication.getInstance().getzNoteDataHelper()
            }
            return field
        }

    /**
     * IntentService runs this on its worker thread, and the duplicate remote-id passes block it
     * on IO coroutines until they finish.
     */
    override fun onHandleIntent(intent: Intent?) {
        patchUp()
    }

    /**
     * The repair pass finishes its saves before the duplicate pass reads notebooks and notes.
     */
    fun patchUp() {
        fixNullNotegroupInNotes()
        removeDuplicateRemoteIdsAndCreate()
    }

    private fun fixNullNotegroupInNotes() {
        ZSyncCapsuleHelper(NoteBookApplication.getInstance().applicationContext, noteDataHelper)
        // Every custom cover is set to status 8004 and saved before any note is examined.
        for (cover in noteDataHelper!!.allCustomCovers) {
            cover.status = 8004
            noteDataHelper!!.saveCover(cover)
        }
        val noteList: List<ZNote>? = noteDataHelper!!.justGetAllNotes()
        if (noteList != null) {
            val storageUtils = StorageUtils.getInstance()
            for (note in noteList) {
                // A note without a group gets a new group in the note's notebook, or in the
                // default notebook when the note has none.
                if (note.getZNoteGroup() == null) {
                    Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTE_NOTEGROUP_NULL")
                    var nb: ZNotebook? = note.getZNotebook()
                    if (nb == null) {
                        nb = noteDataHelper!!.getDefaultNoteBook()
                    }
                    val notegroup = ZNoteGroup()
                    // The new group takes the notebook's noteGroupMaxOrder as its order, and all
                    // four sync status fields are set to 19.
                    notegroup.order = nb!!.noteGroupMaxOrder
                    notegroup.constructiveSyncStatus = 19
                    notegroup.destructiveSyncStatus = 19
                    notegroup.moveSyncStatus = 19
                    notegroup.copySyncStatus = 19
                    notegroup.setCollapsed(false)
                    notegroup.setCollection(false)
                    // Dates come from the note, or the current time when missing. For example, a
                    // note with a created date but no modified date gives the group that created
                    // date and now.
                    if (note.getCreatedDate() == null) {
                        notegroup.createdDate = Date()
                    } else {
                        notegroup.createdDate = note.getCreatedDate()
                    }
                    if (note.getLastModifiedDate() == null) {
                        notegroup.lastModifiedDate = Date()
                    } else {
                        notegroup.lastModifiedDate = note.getLastModifiedDate()
                    }
                    notegroup.setIsLocked(false)
                    notegroup.setName(StorageUtils.getFileName())
                    notegroup.setPrevnotebook(nb)
                    notegroup.prevnotebookId = nb.id
                    notegroup.setRemoved(false)
                    notegroup.setTrashed(false)
                    notegroup.setZNotebook(nb)
                    // The group is saved first, then attached to the note, and the note is saved
                    // afterwards, so the note refers to a stored group.
                    noteDataHelper!!.saveNoteGroup(notegroup)
                    note.setZNoteGroup(notegroup)
                    noteDataHelper!!.saveNote(note)
                }
                // Matches a trashed note whose untrashed group has no live notes and exactly one
                // trashed note. The group is trashed, its status time is set to now, and it is
                // saved.
                if (note.getZNoteGroup() != null && note.getTrashed() && !note.getZNoteGroup().getTrashed() && note.getZNoteGroup().getNotes().size == 0 && note.getZNoteGroup().getTrashedNotes().size == 1) {
                    note.getZNoteGroup().setTrashed(true)
                    note.getZNoteGroup().setStatusChangedTime(Date())
                    noteDataHelper!!.saveNoteGroup(note.getZNoteGroup())
                    Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTEGROUP_NOTE_TRASHED_MISMATCH")
                }

                //For fixing copy issue i.e. structure path missing on copy
                if (!TextUtils.isEmpty(note.getStructurePath()) && !note.getStructurePath().contains(note.getName(), false)) {
                    val destDir: String = storageUtils.storagePath + File.separator
                    StorageUtils.makeFileDir(destDir, note.getName())
                    // The target is storage path, then note name, then structure.json, and the
                    // note-name folder is created just before.
                    val structPath: String = destDir + note.getName() + File.separator + "structure.json"
                    try {
                        StorageUtils.copyFile(note.getStructurePath(), structPath)
                    } catch (e: IOException) {
                        Log.logException(e)
                        // If the copy fails, the exception is logged and the note gets no
                        // structure record, no save and no event, because this is the last step
                        // for the note.
                        continue
                    }
                    // A new EDITOR_JSON structure record points at the copied file and links to
                    // the note, and the note is saved after it.
                    val structure = ZStructuredContent()
                    structure.setName(StorageUtils.getFileName())
                    structure.setPath(structPath)
                    structure.setStructureType("EDITOR_JSON")
                    structure.setZNote(note)
                    noteDataHelper!!.saveZStructureContent(structure)
                    noteDataHelper!!.saveNote(note)
                    Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTE_STRUCTURE_MISS_ON_COPY_PATCH")
                }
            }
        }
        // Groups are read only after the note loop has finished its saves.
        val noteGroupList: List<ZNoteGroup>? = noteDataHelper!!.justGetAllNoteGroups()
        if (noteGroupList == null) {
            return
        }
        for (noteGroup in noteGroupList) {
            // Only the first note is compared and fixed. For example, a group with notebook id 5
            // whose first note has 3 gets that note set to 5, while later notes are left
            // unchanged.
            if (noteGroup.getNotes() != null && noteGroup.getNotes().size != 0 && noteGroup.getNotebookId() != null && noteGroup.getNotebookId() != noteGroup.getNotes().get(0).getNotebookId()) {
                Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTEGROUP_NOTE_NOTEBOOK_ID_MISMATCH")
                noteGroup.getNotes().get(0).setNotebookId(noteGroup.getNotebookId())
                noteDataHelper!!.saveNote(noteGroup.getNotes().get(0))
            }
            if (noteGroup.getNotes().size == 0 && noteGroup.getTrashedNotes().size == 0) {
                // A group with neither live nor trashed notes is removed unless createdBy equals
                // 1, and a null createdBy counts as removable.
                if (noteGroup.getCreatedBy() == null || noteGroup.getCreatedBy() != 1) {
                    Analytics.logEvent("NOTEBOOK_GRID", "PATCH_UPS", "NOTEGROUP_REMOVE_ORPHAN")
                    noteDataHelper!!.justRemoveNotegroup(noteGroup)
                }
            }
        }
    }

    /**
     * Notebooks are handled before notes because the first call blocks until done.
     */
    private fun removeDuplicateRemoteIdsAndCreate() {
        removeDuplicateRemoteIdsAndCreateForNotebooks()
        removeDuplicateRemoteIdsAndCreateForNotes()
    }

    private fun removeDuplicateRemoteIdsAndCreateForNotebooks() {
        val syncCapsuleHelper = ZSyncCapsuleHelper(NoteBookApplication.getInstance().applicationContext, noteDataHelper)
        Log.d("Debug", "Remove remote-id init : removeDuplicateNBRemoteId - Notebooks")
        // Runs on the IO dispatcher and blocks until done, so it finishes before the notes pass
        // starts; the helper is fetched again inside the coroutine.
        runBlocking(Dispatchers.IO) {
            // This local helper shadows the property for the rest of the coroutine.
            val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            Log.d("Debug", "NB RemoteId not yet removed - Notebooks")
            val notebooks = noteDataHelper.getAllNotebooks()
            if (notebooks != null) {
                // Null and empty remote ids are skipped, which includes ids cleared to an empty
                // string below.
                val failedNBList = notebooks.filter { it.remoteId != null && it.remoteId.isNotEmpty() }
                for (item in failedNBList) {
                    // takeIf turns a result of zero or one notebook into null, so only real
                    // duplicates reach the let block.
                    val similarNoteBookList = noteDataHelper.getNotebookListByRemoteId(item.remoteId)?.takeIf { it.size > 1 }
                    similarNoteBookList?.let { nb ->
                        var count = 0
                        for (i in nb) {
                            if (i != null) {
                                // count rises even for null entries. For example, [null, A, B]
                                // gives no entry the 107 capsule, and both A and B are cleared.
                                if (count == 0) {
                                    syncCapsuleHelper.addNewCapsule(i.id, 107, 30)
                                } else {
                                    // The first non-null entry at index 0 keeps the remote id and
                                    // gets capsule 107 with 30. Later entries lose the id, are
                                    // saved, and get capsule 104 with 30.
                                    i.remoteId = ""
                                    noteDataHelper.saveNoteBook(i)
                                    syncCapsuleHelper.addNewCapsule(i.id, 104, 30)
                                    Log.d("Debug", "NB RemoteId removed successfully - Notebooks")
                                }
                            }
                            count++
                        }
                    }
                }
            }
            Log.d("Debug", "Remove remote-id Done - Notebooks")
        }
    }

    /**
     * Mirrors the notebook pass for notes, using capsule codes 309 and 301.
     */
    private fun removeDuplicateRemoteIdsAndCreateForNotes() {
        val syncCapsuleHelper = ZSyncCapsuleHelper(NoteBookApplication.getInstance().applicationContext, noteDataHelper)
        Log.d("Debug", "Remove remote-id init : removeDuplicateNBRemoteId - Notes")
        runBlocking(Dispatchers.IO) {
            val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            Log.d("Debug", "NB RemoteId not yet removed - Notes")
            val notes = noteDataHelper.getAllNotes()
            if (notes != null) {
                val failedNoteList = notes.filter { it.remoteId != null && it.remoteId.isNotEmpty() }
                for (item in failedNoteList) {
                    // Only a lookup returning more than one note is handled, and results of size
                    // zero, one or null are skipped.
                    val similarNoteList = noteDataHelper.getNotesByRemoteId(item.remoteId)?.takeIf { it.size > 1 }
                    similarNoteList?.let { noteList ->
                        var count = 0
                        for (i in noteList) {
                            if (i != null) {
                                if (count == 0) {
                                    // The entry at index 0 keeps its remote id, and a null there
                                    // means no note keeps it.
                                    syncCapsuleHelper.addNewCapsule(i.id, 309, 30)
                                } else {
                                    // Cleared to an empty string and saved before the capsule is
                                    // added, matching the notebook pass.
                                    i.remoteId = ""
                                    noteDataHelper.saveNote(i)
                                    syncCapsuleHelper.addNewCapsule(i.id, 301, 30)
                                    Log.d("Debug", "NB RemoteId removed successfully - Notes")
                                }
                            }
                            count++
                        }
                    }
                }
            }
            Log.d("Debug", "Remove remote-id Done - Notes")
        }
    }
}
