package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Sync callbacks for note groups, answered from local storage through zEntityUCHelper.
 */
class ZNoteGroupSyncUseCase(@JvmField val zEntityUCHelper: ZEntityUCHelper) : NoteGroupSyncAdapter() {
    override suspend fun isNoteGroupAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId) != null
    }

    override suspend fun isNoteGroupHasParentNoteGroup(modelId: Long): Boolean {
        val parentId = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.parentId
        // A missing group or a null parentId counts as having no parent; only a parentId above
        // zero counts as one.
        return parentId?.let { it > 0 } ?: false
    }

    override suspend fun markNoteDeletedInsideNoteGroup(modelId: Long) {
        // Each note in the group is marked deleted on its own; the group record itself is left as
        // it is.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            group.notes.forEach {
                zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
            }
        }
    }

    override suspend fun markNoteGroupDeleted(modelId: Long) {
        Log.d("ErrorHandler", "NoteGroup deleted : "+modelId)
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            zEntityUCHelper.zNoteGroupUseCase.markNoteGroupDeleted(it)
        }
    }


    override suspend fun markNoteGroupAsUntrashed(modelId: Long) {
        Log.d("ErrorHandler", "markNoteGroupAsUntrashed")
        // The trashed flag is cleared on the loaded object and only saveNoteGroup persists it; an
        // unknown modelId saves nothing.
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.apply {
            trashed = false
        }
        group?.let {
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
            Log.d("ErrorHandler", "markNoteGroupAsUntrashed done")
        }
    }

    override suspend fun isCollectionSharedWithMe(modelId: Long): Boolean {
        return false
    }

    override suspend fun handleCreateGroupErrorForTrashedOrDeletedNoteCard(
        noteServerId: String,
        groupModelId: Long
    ) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteServerId)
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(groupModelId)

        // Nothing runs when no local note matches noteServerId, so the group is then neither
        // re-created nor marked dirty, even if it exists.
        note?.let {
            // The note is ungrouped before any download or group re-create, so neither works with
            // the note still inside the group.
            zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(it, true)

            it.getId()?.let { noteId ->
                getSyncManager().getNoteDetail(noteId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }

            // resync the group if necessary
            group?.getId()?.let { groupId ->
                getSyncManager().createGroup(groupId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            group?.let { zEntityUCHelper.zNoteGroupUseCase.markAsDirty(it) }
        }
    }

}
