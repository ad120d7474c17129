/*
 * Empties the trash held by the fragment's data helper. It gathers the trashed notebooks, note
 * groups and whiteboards and handles each one by its runtime type. When the user is logged in or
 * drive backup is on, items are flagged as removed, saved, and announced through a sync command
 * sent by the fragment. Otherwise notebooks and note groups are deleted locally. Nothing happens
 * when the fragment has no data helper.
 */
package com.zoho.notebook.trash.fragment

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard

/**
 * Erases everything in trash. With an account or drive backup the items are marked removed and
 * a sync command is sent for each; otherwise the rows are deleted.
 */
internal fun ZTrashFragmentTrashAllObjectsWork(fragment: ZTrashFragment) {
    val helper = fragment.getZNoteDataHelper() ?: return
    val trashed: List<Any?> = helper.getTrashedNotebook("") + helper.getTrashedNotegroup("") + helper.trashedWhiteBoards
    val syncToCloud = AccountUtil().isLoggedIn() ||
            NoteBookApplication.getInstance().userPreferences?.isDriveBackupEnabled == true
    for (trashedItem in trashed) {
        when (trashedItem) {
            is ZNotebook -> {
                // Before the notebook is dropped, its trashed notes and note groups are moved to
                // notebook id -1, so none of them still refer to it.
                helper.updateNotebookIdForTrashedNotes(trashedItem.id!!, -1)
                helper.updateNotebookIdForTrashedNoteGroup(trashedItem.id!!, -1)
                if (syncToCloud) {
                    helper.setRemoveDestructiveStatusToZNoteBook(trashedItem)
                    helper.updateTrashInViewPojo(false, true, 3, trashedItem.id!!)
                    helper.saveNoteBook(trashedItem)
                    // Sync command codes follow the item type used in updateTrashInViewPojo:
                    // notebook 3 sends 507, group 2 sends 508, single note 1 sends 506, and
                    // whiteboard sends 513.
                    fragment.sendSyncCommand(507, trashedItem.id.toLong())
                } else {
                    helper.removeNotebook(trashedItem)
                }
            }
            is ZWhiteBoard -> {
                if (syncToCloud) {
                    helper.markAsRemoved(trashedItem)
                    fragment.sendSyncCommand(513, trashedItem.id!!)
                }
            }
            is ZNoteGroup -> {
                if (!syncToCloud) {
                    helper.removeNoteGroup(trashedItem)
                    continue
                }
                // A group with exactly one note is removed through that note, and the group is
                // only marked removed. A group with several notes, or one whose createdBy is 1, is
                // removed as a group. An empty group with any other createdBy is left as it is.
                val groupNotes = trashedItem.allNotes
                if (groupNotes.size == 1) {
                    val note = groupNotes[0]
                    helper.setRemoveDestructiveStatusToZNote(note)
                    helper.updateTrashInViewPojo(false, true, 1, note.id!!)
                    helper.saveNote(note)
                    trashedItem.setRemoved(true)
                    helper.saveNoteGroup(trashedItem)
                    fragment.sendSyncCommand(506, note.id.toLong())
                } else if (groupNotes.size > 1 || trashedItem.createdBy == 1) {
                    helper.setRemoveDestructiveStatusToZNoteGroup(trashedItem)
                    helper.updateTrashInViewPojo(false, true, 2, trashedItem.id!!)
                    helper.saveNoteGroup(trashedItem)
                    fragment.sendSyncCommand(508, trashedItem.id.toLong())
                }
            }
        }
    }
}
