/*
 * Turns share-related sync packets into local effects: process picks a handler by the packet's
 * resource type, and each handler branches on the operation name. Share creations fetch the shared
 * item's details and raise a notification. Share deletions clear that notification and, when the
 * item was shared with this user, move pending notes out, clear local share state and delete the
 * item; items this user shared out are only unshared. The boolean result tells the caller whether
 * the packet was handled, and every handler works through the one data helper held by the
 * processor.
 */
package com.zoho.notebook.helper

import com.zoho.notebook.fragments.isNoteBoardSharedWithMe
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupSharedWithMe

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.handleSharedNoteBoardDelete
import com.zoho.notebook.nb_sync.sync.handleSharedNoteBookDelete
import com.zoho.notebook.nb_sync.sync.handleSharedNoteGroupDelete
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket
import com.zoho.notebook.sharing.ShareNotificationHelper

class ShareEventProcessor {
    /**
     * Read once when the processor is built, so the application instance must already exist at
     * that point.
     */
    private var noteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * Collection packets: the remote resource id is mapped to a local group id before any delete
     * cleanup.
     */
    private fun handleCollectionShareEvent(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.operationName) {
            "SHARE_CREATE" -> {
                ShareNotificationHelper(NoteBookApplication.getInstance().applicationContext)
                    .fetchShareCollectionDetailsAndShowNotification(cloudSyncPacket.resourceId, noteDataHelper)
                true
            }

            "SHARE_DELETE" -> {
                val groupId = noteDataHelper.getCollectionIdByRemoteId(cloudSyncPacket.resourceId)
                val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                // Only a positive id whose group is marked shared with me takes the received path;
                // any other id, a non-positive one included, falls to the sent path, which acts
                // only if a group is found for it.
                if (groupId > 0 && groupId.isNoteGroupSharedWithMe()){
                    // The last argument is a type code passed as-is to the notification cleanup;
                    // each resource kind here uses its own code.
                    FunctionalHelper(NoteBookApplication.getInstance()
                        .applicationContext).removeShareItemFromNotification(NoteBookApplication.getInstance()
                        .applicationContext, groupId, 10)
                    // Runs while the group still exists, so its unsynced notes are rehomed to the
                    // default notebook before the group is removed below.
                    noteDataHelper.moveNonSyncedNotesToDefaultNotebookByGroupId(groupId)
                    groupId.handleSharedNoteGroupDelete(noteDataHelper)
                    privateShareDataHelper.unShareReceivedEntity(groupId, 2)
                    // The group row is deleted last, after sync handling and the received share
                    // record have been cleared.
                    noteDataHelper.getNoteGroupForId(groupId)?.also { noteDataHelper.removeNoteGroup(it) }
                }else {
                    noteDataHelper.getNoteGroupForId(groupId)?.also {
                        privateShareDataHelper.unShareSentNotegroup(it)
                    }
                }
                // A delete counts as handled even when no local group matched the remote id.
                true
            }

            else -> false
        }
    }

    /**
     * Notebook packets follow the collection flow, with an extra step that may delete the
     * notebook's cover.
     */
    private fun handleNoteBookShareEvent(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.operationName) {
            "SHARE_CREATE" -> {
                ShareNotificationHelper(NoteBookApplication.getInstance().applicationContext)
                    .fetchShareNoteBookDetailsAndShowNotification(cloudSyncPacket.resourceId, noteDataHelper)
                true
            }

            "SHARE_DELETE" -> {
                val bookId = noteDataHelper.getNotebookIdByRemoteId(cloudSyncPacket.resourceId)
                val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                // As with groups, a non-positive or not-shared-with-me id goes to the sent path,
                // which unshares only a notebook that is found.
                if (bookId > 0 && bookId.isNoteBookSharedWithMe()) {
                    FunctionalHelper(NoteBookApplication.getInstance()
                        .applicationContext).removeShareItemFromNotification(NoteBookApplication.getInstance()
                        .applicationContext, bookId, 9)

                    // Pending notes are moved to the default notebook before the notebook is
                    // deleted, so they are taken out while it still exists.
                    noteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(bookId)
                    bookId.handleSharedNoteBookDelete(noteDataHelper)
                    privateShareDataHelper.unShareReceivedEntity(bookId, 3)
                    noteDataHelper.getNoteBookForId(bookId)?.also {
                        val zCover = it.zCover
                        // The cover goes only if it came with the share and is not a stock cover;
                        // otherwise it is left untouched.
                        if(zCover != null && zCover.sharedWithMe && !zCover.stock) {
                            // The count is taken before removeNotebook runs, so this notebook is
                            // still in it: a count of 1 means only this notebook uses the cover
                            // and it is removed, while a count of 2 keeps it for the other
                            // notebook.
                            if( privateShareDataHelper.getSharedCoverAssociatedNotebookCount(it.coverId.toLong()) <= 1){
                                noteDataHelper.removeNoteBookCover(zCover)
                            }
                        }
                        // The notebook row is removed after its cover decision, since the cover is
                        // read from it.
                        noteDataHelper.removeNotebook(it)
                    }
                }
                else {
                    noteDataHelper.getNoteBookForId(bookId)?.also {
                        privateShareDataHelper.unShareSentNotebook(it) }
                }
                true
            }
            else -> false
        }
    }

    /**
     * Note packets: creations notify, deletions only clear the notification, and auto-save events
     * show their own notification.
     */
    private fun handleNoteShareEvent(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.operationName) {
            "SHARE_CREATE" -> {
                // Public shares are not handled here.
                if (!cloudSyncPacket.cloudSyncPacketProperty.is_shared_public) {
                    ShareNotificationHelper(NoteBookApplication.getInstance().applicationContext)
                        .fetchShareNoteDetailsAndShowNotification(cloudSyncPacket.resourceId, noteDataHelper)
                    true
                } else false
            }

            "SHARE_DELETE" -> {
                // No note data changes on delete; only the share notification keyed by the local
                // note id is cleared, and a note not found locally is still reported as handled.
                val noteForRemoteId = noteDataHelper.getNoteForRemoteId(cloudSyncPacket.resourceId)
                noteForRemoteId?.also {
                    FunctionalHelper(NoteBookApplication.getInstance()
                        .applicationContext).removeShareItemFromNotification(NoteBookApplication.getInstance()
                        .applicationContext, it.id, 8)
                }
                true
            }
            "RECORDING_AUTO_SAVE" ->{
                // Shows the auto-save notification yet returns false, so the caller sees this
                // packet as not handled.
                ShareNotificationHelper(NoteBookApplication.getInstance()
                    .applicationContext).showRecordingAutoSaveNotification(cloudSyncPacket, noteDataHelper)
                false
            }
            else -> false
        }
    }
    private fun handleNoteboardShareEvent(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.operationName) {
            "SHARE_CREATE" -> {
                ShareNotificationHelper(NoteBookApplication.getInstance().applicationContext)
                        .fetchNoteboardDetailsAndShowNotification(cloudSyncPacket.resourceId, noteDataHelper)
                true
            }

            "SHARE_DELETE" -> {
                val boardId = noteDataHelper.getBoardIdByRemoteId(cloudSyncPacket.resourceId)
                val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                if (boardId > 0L && boardId.isNoteBoardSharedWithMe()){
                    FunctionalHelper(NoteBookApplication.getInstance()
                            .applicationContext).removeShareItemFromNotification(NoteBookApplication.getInstance()
                            .applicationContext, boardId, 12)

                    boardId.handleSharedNoteBoardDelete(noteDataHelper)
                    privateShareDataHelper.unShareReceivedEntity(boardId, 8)
                    noteDataHelper.getNoteBoardForId(boardId)?.also { noteDataHelper.removeNoteBoard(it) }
                }else {
                    noteDataHelper.getNoteBoardForId(boardId)?.also {
                        privateShareDataHelper.unShareSentNoteboard(it)
                    }
                }
                true
            }

            else -> false
        }
    }
    /**
     * Whiteboard deletes resolve the remote id with the notebook lookup and then run the same
     * notification code, entity code and cover cleanup as notebook deletes.
     */
    private fun handleWhiteboardShareEvent(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.operationName) {
            "SHARE_CREATE" -> {
                ShareNotificationHelper(NoteBookApplication.getInstance().applicationContext)
                        .fetchShareWhiteboardDetailsAndShowNotification(cloudSyncPacket.resourceId, noteDataHelper)
                true
            }

            "SHARE_DELETE" -> {
                val bookId = noteDataHelper.getNotebookIdByRemoteId(cloudSyncPacket.resourceId)
                val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                if (bookId > 0L && bookId.isNoteBookSharedWithMe()) {
                    FunctionalHelper(NoteBookApplication.getInstance()
                            .applicationContext).removeShareItemFromNotification(NoteBookApplication.getInstance()
                            .applicationContext, bookId, 9)

                    noteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(bookId)
                    bookId.handleSharedNoteBookDelete(noteDataHelper)
                    privateShareDataHelper.unShareReceivedEntity(bookId, 3)
                    noteDataHelper.getNoteBookForId(bookId)?.also {
                        val zCover = it.zCover
                        if(zCover != null && zCover.sharedWithMe && !zCover.stock) {
                            if( privateShareDataHelper.getSharedCoverAssociatedNotebookCount(it.coverId.toLong()) <= 1){
                                noteDataHelper.removeNoteBookCover(zCover)
                            }
                        }
                        noteDataHelper.removeNotebook(it)
                    }
                }
                else {
                    noteDataHelper.getNoteBookForId(bookId)?.also {
                        privateShareDataHelper.unShareSentNotebook(it) }
                }
                true
            }
            else -> false
        }
    }

    /**
     * Dispatches on resource type; any other type, or an operation a handler does not match,
     * yields false and nothing is changed here.
     */
    fun process(cloudSyncPacket: CloudSyncPacket): Boolean {
        return when (cloudSyncPacket.resourceType) {
            "NOTEBOOK" -> {
                handleNoteBookShareEvent(cloudSyncPacket)
            }
            "COLLECTION" -> {
                handleCollectionShareEvent(cloudSyncPacket)
            }
            "NOTE" -> {
                handleNoteShareEvent(cloudSyncPacket)
            }
            "WHITEBOARD" -> {
                handleWhiteboardShareEvent(cloudSyncPacket)
            }
            else -> false
        }
    }
}
