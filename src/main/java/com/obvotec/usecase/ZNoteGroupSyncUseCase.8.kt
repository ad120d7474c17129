package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteGroupSyncAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sync callbacks for note groups; reads and writes go through the use cases held by
 * zEntityUCHelper.
 */
class ZNoteGroupSyncUseCase constructor(val zEntityUCHelper: ZEntityUCHelper) : NoteGroupSyncAdapter() {

    override suspend fun noteGroupUpdatedFailure(errorResponse: ErrorResponse?) {
        // An update failure is routed to the create-failure handler with model id 0.
        noteGroupCreatedFailure(0, errorResponse)
    }

    override suspend fun noteGroupUpdatedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNoteCard,
        isBulkCallCompleted: Boolean
    ) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id) ?: return
        val isRerender = (syncItem.sync_type == 710L)
        val isReorder = (syncItem.sync_type == 712L)
        // A reorder (sync type 712) whose bulk call has finished only sets the status in memory
        // and returns before any save, so remoteId is not updated either.
        if (isReorder && isBulkCallCompleted) {
            entity.constructiveSyncStatus = 19
            return
        }
        entity.remoteId = response.collectionId
        if (isRerender) {
            entity.constructiveSyncStatus = 19
        }
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(entity)
        // The group is looked up again by the server collection id for every note; a null
        // collectionId sets each note's prevnotegroup to null.
        for (note in entity.notes) {
            val groupGen =
                response.collectionId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            note.prevnotegroup = groupGen
            zEntityUCHelper.zNoteUseCase.saveNote(note)
        }
        // UI refresh runs on the main dispatcher after the database writes above.
        withContext(Dispatchers.Main) {
            entity.let {
                updateGroupInUi(it)
            }
        }
    }

    override suspend fun notesSizeInNoteGroup(remoteId: String?): Int {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)
        // Returns 0 when no group matches the remote id or its notes are null.
        return entity?.notes?.size ?: 0
    }

    override suspend fun onDeleteCollectionFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse?
    ) {
        Log.d("SYNC_TEST", "Delete collection from trash failed")
    }

    override suspend fun onDeleteCollectionFromTrashSuccess(modelId: Long, response: SuccessResponse?
    ) {
        Log.d("SYNC_TEST", "Delete collection from trash success")
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        withContext(Dispatchers.Main) {
            deleteGroupFromUi(entity)
        }
    }

    override suspend fun onDeleteGroupTrashError(modelId: Long) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
        entity?.let {
            it.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }

    override suspend fun onMoveNonSyncedItemsToDefaultGroup(modelId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun onNoteCountsinSharedNoteGroupFetchSuccess(
        modelId: Long,
        response: SyncEventResponse
    ) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        if (entity == null) {
            return
        }
        response.code
    }

    override suspend fun onNoteIsFavorite(modelId: Long): Boolean {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        entity?.let {
            // The first note with a non-null favorite decides the result, even if that value is
            // false; later notes are not checked.
            for (note in it.notes.orEmpty()) {
                note.favorite?.let {
                    return it
                }
            }
        }
        return false
    }

    override suspend fun onNoteIsReminder(modelId: Long): Boolean {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        entity?.let {
            for (note in it.notes.orEmpty()) {
                // True as soon as any note has at least one reminder; a group with no notes gives
                // false.
                if (note.reminders?.isNotEmpty() == true) {
                    return true
                }
            }
        }
        return false
    }

}
