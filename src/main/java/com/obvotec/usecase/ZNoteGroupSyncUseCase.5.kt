package com.obvotec.usecase

import android.util.Log
import com.obvotec.util.CommonUtil
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

// Handles the server's answer to a note group creation request.
class ZNoteGroupSyncUseCase(@JvmField val zEntityUCHelper: ZEntityUCHelper,
                            @JvmField val userPreferences: UserPreferences) : NoteGroupSyncAdapter() {

    override suspend fun noteGroupCreatedFailure(modelId: Long, errorResponse: ErrorResponse) {

        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        when (errorResponse.code) {
            1105 -> {
                // The message carries the conflicting note's remote id after a "-"
                val tokens = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                // The !! throws when the error has no message; a message without a "-" just skips
                // the note handling.
                if (tokens!!.size > 1) {
                    val noteId = tokens[1].trim { it <= ' ' }
                    val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteId)
                    if (note != null) {

                        // unGroup note
                        zEntityUCHelper.zNoteGroupUseCase.unGroupNote(note, false)
                        //      get noteDetail for note
                        getSyncManager().getNoteDetail(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        //      regroup the note
                        getSyncManager().createGroup(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    }
                }
                // The group is marked dirty so it is sent again after the conflicting note has
                // been ungrouped and regrouped.
                noteGroup?.dirty = true
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }

            1050, 1051 -> {
                // The message carries the conflicting note's remote id after a "-"
                val tokens = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                if (tokens!!.size > 1) {
                    val noteId = tokens[1].trim { it <= ' ' }
                    val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteId)
                    if (note != null) {

                        // unGroup the trashed note
                        zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(note, false)
                        //      get noteDetail for note
                        getSyncManager().getNoteDetail(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        //      regroup the note

                        getSyncManager().createGroup(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    }
                }
                noteGroup?.dirty = true
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }

            }

            1064, 1065 -> {
                // The group is saved with status 19, the same value a successful creation sets.
                noteGroup?.constructiveSyncStatus = 19
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }
            // Code 4500 leaves the stored group untouched.
            4500 -> {}
            else -> {
                // Any other code keeps the server message on the group and leaves its other fields
                // as they were.
                noteGroup?.errorMsg = errorResponse.message
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }
        }
    }

    override suspend fun noteGroupCreatedSuccess(modelId: Long, response: ZNNoteCard) {
        Log.i("SYNC_TEST", "NoteGroup created for : ${modelId}")
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        // The group may have been deleted locally while the request was in flight; then there is
        // nothing to update.
        noteGroup ?: return

        noteGroup.remoteId = response.collectionId
        noteGroup.resetNotes()
        // Status 4 is kept; any other value, null included, becomes 19.
        if (noteGroup.constructiveSyncStatus == null || noteGroup.constructiveSyncStatus != 4 ) {
            noteGroup.constructiveSyncStatus = 19
        }

        // Code 2951 means the server kept the order but other local groups in the same notebook
        // and parent already hold it, so those are moved before this group takes it.
        if (response.code == 2951) {
            // Another group already holds this order: move the clashing groups between their neighbours
            val order = response.order

            val remoteNoteCards = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupsForSortOrder(order, noteGroup.zNotebook.id, noteGroup.parentId)

            for (remoteNC in remoteNoteCards) {
                val previousNoteCard: ZNoteGroup? = zEntityUCHelper.zNoteGroupUseCase.getPreviousNoteGroupForNoteGroupId(remoteNC)
                val nextNoteGroup: ZNoteGroup? = zEntityUCHelper.zNoteGroupUseCase.getNextNoteGroupForNoteGroupId(remoteNC)

                if (previousNoteCard != null && nextNoteGroup != null) {
                    // With both neighbours present the group goes to their midpoint, for example
                    // neighbours at 20000 and 30000 give 25000.
                    remoteNC.sortOrder = (previousNoteCard.sortOrder + nextNoteGroup.sortOrder) / 2
                } else if (previousNoteCard != null) {
                    // With only a previous neighbour the group goes 10000 past it, for example
                    // 40000 becomes 50000.
                    remoteNC.sortOrder = ((previousNoteCard.sortOrder + 10000).toDouble())

                } else if (nextNoteGroup != null) {

                    // With only a next neighbour the group goes 10000 before it; with neither
                    // neighbour the sort order stays as it was.
                    remoteNC.sortOrder = ((nextNoteGroup.sortOrder - 10000).toDouble())
                }

                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(remoteNC)
                // Each moved group is saved first and then queued for an immediate reorder, so the
                // server gets the new local order.
                getSyncManager().reorderNotes(remoteNC.id, DbUtil.Priority.IMMEDIATE)
            }
            noteGroup.sortOrder = response.order

        } else {
            noteGroup.sortOrder = response.order

        }


        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)



        for (note in noteGroup.notes) {
            // Each note's previous group is looked up by the new remote id, which gives null when
            // the server sent no collection id.
            note.prevnotegroup = response.collectionId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            zEntityUCHelper.zNoteUseCase.saveNote(note)
        }
        CommonUtil.successHandle(userPreferences)
    }


}
