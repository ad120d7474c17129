package com.obvotec.usecase

import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Date

class ZNoteGroupSyncUseCase(
    @JvmField val zEntityUCHelper: ZEntityUCHelper,
    syncManagerDelegate: Lazy<SyncManager>
) : NoteGroupSyncAdapter() {

    override suspend fun getPrevNotebookServerId(modelId: Long): String? {
        val zNoteGroup = this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId) ?: return null
        val prevNotebook = zNoteGroup.prevnotebook
        // A linked previous notebook with a non-blank remote id wins; otherwise the stored
        // previous notebook id is looked up.
        if ((prevNotebook != null) && !prevNotebook.remoteId.isNullOrBlank()) {
            return prevNotebook.remoteId
        } else if (zNoteGroup.prevnotebookId != null) {
            return zEntityUCHelper.zNoteBookUseCase.getNotebookById(zNoteGroup.prevnotebookId!!)?.remoteId
        }
        return null
    }

    override suspend fun getStatusChangedTimeForNotegroup(modelId: Long): Long {
        // Falls back to the current time when the group or its timestamp is missing.
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.statusChangedTime?.time
            ?: Date().time
    }

    override suspend fun getCollectionServerId(modelId: Long): String? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.remoteId
    }

    override suspend fun getNoteType(modelId: Long): String {
        // Only the first note is used to resolve the type; no notes gives "".
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.notes?.firstOrNull()?.let {
            this.zEntityUCHelper.zNoteTypeTemplateUseCase.getById(it.id)?.name
        } ?: ""
    }

    override suspend fun getParentCollectionServerId(modelId: Long): String? {
        // Empty string means the group exists but has no parent or the parent lacks a remote id;
        // null means the group itself was not found.
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { it.parentGroup?.remoteId ?: "" }
    }

    override suspend fun getParentCollectionModelId(modelId: Long): Long? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.parentGroup?.id
    }

    override suspend fun getNotebookServerId(modelId: Long): String? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { it.zNotebook?.remoteId ?: "" }
    }

    override suspend fun getNotebookModelId(modelId: Long): Long? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.zNotebook?.id
    }

    override suspend fun getNoteGroupIdByRemoteId(remoteId: String?): Long? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)?.id
    }

    val syncManager: SyncManager by syncManagerDelegate

    /**
     * Only the note is required; when no note has the given server id, nothing changes, not even
     * the group's own state.
     */
    override suspend fun handleCreateGroupErrorForNoteCardNotWithinNotebook(noteServerId: String, groupModelId: Long) {
        val zNote = this.zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteServerId)
        val zNoteGroup = this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(groupModelId)
        if (zNote == null) {
            return
        }

        // The note leaves its group first, so the detail download and the group recreation below
        // work from an ungrouped note.
        this.zEntityUCHelper.zNoteGroupUseCase.unGroupNote(zNote, true)
        zNote.id?.apply { syncManager.getNoteDetail(this, null, TableColumnValues.UDStatus.DOWNLOAD) }

        zNoteGroup?.apply {
            // The group is recreated from its local id and then marked dirty, so the next sync
            // pushes it again without the rejected note.
            this.id?.apply { syncManager.createGroup(this, null, TableColumnValues.UDStatus.DOWNLOAD) }
            this@ZNoteGroupSyncUseCase.zEntityUCHelper.zNoteGroupUseCase.markAsDirty(zNoteGroup)
        }
    }
}
