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
    for (obj in trashed) {
        when (obj) {
            is ZNotebook -> {
                helper.updateNotebookIdForTrashedNotes(obj.id!!, -1)
                helper.updateNotebookIdForTrashedNoteGroup(obj.id!!, -1)
                if (syncToCloud) {
                    helper.setRemoveDestructiveStatusToZNoteBook(obj)
                    helper.updateTrashInViewPojo(false, true, 3, obj.id!!)
                    helper.saveNoteBook(obj)
                    fragment.sendSyncCommand(507, obj.id.toLong())
                } else {
                    helper.removeNotebook(obj)
                }
            }
            is ZWhiteBoard -> {
                if (syncToCloud) {
                    helper.markAsRemoved(obj)
                    fragment.sendSyncCommand(513, obj.id!!)
                }
            }
            is ZNoteGroup -> {
                if (!syncToCloud) {
                    helper.removeNoteGroup(obj)
                    continue
                }
                val groupNotes = obj.allNotes
                if (groupNotes.size == 1) {
                    val note = groupNotes[0]
                    helper.setRemoveDestructiveStatusToZNote(note)
                    helper.updateTrashInViewPojo(false, true, 1, note.id!!)
                    helper.saveNote(note)
                    obj.setRemoved(true)
                    helper.saveNoteGroup(obj)
                    fragment.sendSyncCommand(506, note.id.toLong())
                } else if (groupNotes.size > 1 || obj.createdBy == 1) {
                    helper.setRemoveDestructiveStatusToZNoteGroup(obj)
                    helper.updateTrashInViewPojo(false, true, 2, obj.id!!)
                    helper.saveNoteGroup(obj)
                    fragment.sendSyncCommand(508, obj.id.toLong())
                }
            }
        }
    }
}
