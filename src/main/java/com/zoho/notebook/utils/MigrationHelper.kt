/*
 * Copies one user database into another, one notebook at a time. Each notebook's groups, notes and
 * resources are read from the source first. The same objects are then saved into the destination,
 * with their ids cleared and replaced by destination ids, so children point to their new parents.
 * Matching on remote id lets an existing destination row be reused or skipped.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource

/**
 * Copies the notebooks, note groups, notes and resources of one user database into another.
 * Rows whose remote id already exists in the destination are not copied again; the source
 * database is left as it is (callers delete the other user themselves).
 */
class MigrationHelper {

    companion object {
        private const val TAG = "DB Patch Migration"
    }

    fun migrateData(sourceDbName: String?, destinationDbName: String?) {
        // Nothing is migrated if either name is null or empty, or if the two names match ignoring
        // case, for example "User.db" and "user.db".
        if (sourceDbName.isNullOrEmpty() || destinationDbName.isNullOrEmpty() ||
                sourceDbName.equals(destinationDbName, true)) {
            Log.d(TAG, "Source or destination DB missing or same. Abort.")
            return
        }
        val context = NoteBookBaseApplication.getContext()
        val source = ZNoteDataHelper(context, sourceDbName, true)
        val destination = ZNoteDataHelper(context, destinationDbName, true)
        for (notebook in ArrayList(source.justGetAllNotebooks())) {
            // Rows a failing notebook saved before its exception stay in the destination; the loop
            // just moves on to the next notebook.
            try {
                migrateNotebook(source, destination, notebook)
            } catch (e: Exception) {
                // One failing notebook does not stop the others.
                Log.d(TAG, "Notebook migration failed : " + e.message)
            }
        }
        Log.d(TAG, "Migration from $sourceDbName done")
    }

    private fun migrateNotebook(source: ZNoteDataHelper, destination: ZNoteDataHelper, notebook: ZNotebook) {
        // A notebook without a local id can't be looked up in the source, so it is skipped.
        val sourceNotebookId = notebook.id ?: return
        // Read everything from the source before ids are rewritten for the destination.
        val groups = ArrayList(source.getAllNotegroups(sourceNotebookId))
        val notes = ArrayList(source.justGetNotesForNoteBookId(sourceNotebookId))
        val resourcesOfNote = HashMap<ZNote, List<ZResource>>()
        for (note in notes) {
            resourcesOfNote[note] = ArrayList(note.allResources ?: emptyList())
        }

        // If the destination already has this remote id, that notebook is reused, and the source's
        // groups and notes are still merged into it.
        var destinationNotebook = findByRemoteId(notebook.remoteId) { destination.getNoteBookForRemoteId(it) }
        if (destinationNotebook == null) {
            // Clearing the id before saving makes the destination assign a new one. Later steps
            // read destinationNotebook.id, so they use the destination's id and not the source's.
            notebook.id = null
            notebook.id = destination.saveNoteBook(notebook)
            destinationNotebook = notebook
        }

        // Source group id -> group in the destination.
        val groupMap = HashMap<Long, ZNoteGroup>()
        for (group in groups) {
            // A group without an id never enters groupMap, so its notes later get a group created
            // for them.
            val sourceGroupId = group.id ?: continue
            var destinationGroup = findByRemoteId(group.remoteId) { destination.getNoteGroupForRemoteId(it) }
            if (destinationGroup == null) {
                group.id = null
                group.notebookId = destinationNotebook.id
                group.id = destination.saveNoteGroup(group)
                destinationGroup = group
            }
            // The map is keyed by source group id and also holds groups that already existed in
            // the destination. Notes whose group was skipped still land in the matching group.
            groupMap[sourceGroupId] = destinationGroup
        }

        for (note in notes) {
            // A note whose remote id is already in the destination is skipped, and so are all of
            // its resources.
            if (findByRemoteId(note.remoteId) { destination.getNoteForRemoteId(it) } != null) {
                continue
            }
            // A note with notegroupId 7 whose group was mapped goes into that destination group. A
            // note with a null or unmapped group id gets a new group, and if making that group
            // fails, the note is saved without a group being set.
            val destinationGroup = note.notegroupId?.let { groupMap[it] }
                    ?: createGroup(destination, destinationNotebook, note)
            note.id = null
            note.notebookId = destinationNotebook.id
            if (destinationGroup != null) {
                note.zNoteGroup = destinationGroup
            }
            val noteId = destination.saveNote(note)
            note.id = noteId
            // Resources come from the list read before any id was cleared. Each one is linked to
            // the new note id unless its remote id already exists in the destination.
            for (resource in resourcesOfNote[note] ?: emptyList()) {
                if (findByRemoteId(resource.remoteId) { destination.getResourceForRemoteId(it) } != null) {
                    continue
                }
                resource.id = null
                resource.noteId = noteId
                destination.saveResource(resource)
            }
        }
        Log.d(TAG, "Notebook migrated : " + destinationNotebook.id)
    }

    /** Local-only rows have no remote id, so they are never matched and always copied. */
    private inline fun <T> findByRemoteId(remoteId: String?, lookup: (String) -> T?): T? {
        // For example, a null or "" remote id gives null without calling lookup.
        return if (remoteId.isNullOrEmpty()) null else lookup(remoteId)
    }

    /** A note whose group was not copied gets a group of its own, as in ManageOtherUserData. */
    private fun createGroup(dataHelper: ZNoteDataHelper, zNotebook: ZNotebook, zNote: ZNote): ZNoteGroup? {
        return try {
            val zNoteGroup = ZNoteGroup()
            // The new group takes the notebook's noteGroupMaxOrder, generated file name, the
            // note's created and modified dates, and the same value 19 for all four sync statuses.
            zNoteGroup.order = zNotebook.noteGroupMaxOrder
            zNoteGroup.constructiveSyncStatus = 19
            zNoteGroup.destructiveSyncStatus = 19
            zNoteGroup.moveSyncStatus = 19
            zNoteGroup.copySyncStatus = 19
            zNoteGroup.collapsed = false
            zNoteGroup.collection = false
            zNoteGroup.createdDate = zNote.createdDate
            zNoteGroup.lastModifiedDate = zNote.lastModifiedDate
            zNoteGroup.isLocked = false
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.removed = false
            zNoteGroup.trashed = false
            zNoteGroup.zNotebook = zNotebook
            zNoteGroup.id = dataHelper.saveNoteGroup(zNoteGroup)
            zNoteGroup
        } catch (e: Exception) {
            // A failed save is only logged here; the caller then saves the note with no group set.
            Log.d(TAG, "Group creation failed : " + e.message)
            null
        }
    }
}
