package com.obvotec.usecase

import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceOrder
import com.zoho.syncmanager.NoteCardSyncAdapter

/**
 * Sync callbacks for note cards and note groups, mapping server results onto the local note and
 * group records.
 */
class ZNoteCardSyncUseCase(
    @JvmField val userRepo: UserDBRepoHelper,
    @JvmField val zEntityUCHelper: ZEntityUCHelper,
    @JvmField val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    @JvmField val zNoteUseCase: ZNoteUseCase,
    @JvmField val zNoteGroupUseCase: ZNoteGroupUseCase
): NoteCardSyncAdapter() {

    // Note delete endpoint was called.
    override suspend fun deleteNoteSuccess(modelId: Long, response: SuccessResponse) {
        // The destructive status is set only when both the note and its id exist; the log below
        // runs either way.
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId)
        zNote?.let {
            zNote.id?.let { id ->
                zEntityUCHelper.zNoteUseCase.updateNoteByQuery(
                    ZQueryHelper.setNoteDestructiveStatus(
                        id.toLong(), 19))
            }
        }
        Log.d("SYNC_TEST", "NoteCard deleted -> ID: $modelId")
    }

    // Note delete endpoint failed.
    override suspend fun deleteNoteFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deleteNote $errorResponse")
    }

    // Removes the note card locally.
    override suspend fun deleteNoteCard(modelId: Long) {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId)
        zEntityUCHelper.zNoteUseCase.removeNote(zNote)
    }

    // Removes the note locally only when its constructive sync status is 19.
    override suspend fun deleteNoteCardIfStatusSynced(modelId: Long) {
        // A missing note and any constructive status other than 19 both leave the note untouched.
        userRepo.zNoteRepo.getNoteForId(modelId)?.let { note ->
            if (note.constructiveSyncStatus == 19) {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
        }
    }

    // Note delete from trash endpoint was called.
    override suspend fun deleteNoteTrashSuccess(modelId: Long, response: DeleteFromTrashResponse) {
        Log.d("SYNC_TEST", "NoteCard deleted from trash -> ID: $modelId")

        // The preference log is written before the local note is removed.
        CommonUtil.logMessage(zUserPreferencesUseCase)
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        zEntityUCHelper.zNoteUseCase.removeNote(zNote)
    }

    // Note delete from trash endpoint failed.
    override suspend fun deleteNoteTrashFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deleteNoteTrash $errorResponse")
    }

    // Removes the note group locally.
    override suspend fun deleteNoteGroup(modelId: Long) {
        // Nothing happens when no group exists for this id.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.also {
            zEntityUCHelper.zNoteGroupUseCase.removeNoteGroup(it, deleteNoteGroupAction1(this), deleteNoteGroupAction2(this))
        }
    }

    // Card move endpoint to be called
    override suspend fun getApiMoveRequestParam(modelId: Long) : APIMoveRequestParam? {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let { note ->
            val resourceOrder = ResourceOrder()
            // The move request needs the note's remote id as its resource id, so a note never
            // created on the server returns null instead of a request.
            if (note.getRemoteId().isNullOrEmpty()) {
                Log.e(this.javaClass.simpleName, "ZNote not yet created on remote.")
                return null
            }
            resourceOrder.resourceId = note.getRemoteId()
            val apiMoveRequestParam = APIMoveRequestParam()
            // A note goes to its group only when the group has createdBy 1 and already has a
            // remote id; otherwise it falls back to the notebook. The new order is the current
            // maximum child sort order plus 10000, so with a maximum of 30000 the note is sent
            // with order 40000 and lands after its siblings.
            if (note.zNoteGroup?.createdBy == 1 && !note.zNoteGroup?.remoteId.isNullOrEmpty()) {
                (zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(note.zNoteGroup.id.toLong()) + 10000.0).also { resourceOrder.order = it }
                apiMoveRequestParam.toCollectionId = note.zNoteGroup.remoteId
            } else {
                // Without a notebook remote id there is no target to send, so the reason is saved
                // on the note in errorMsg and no request is built.
                note.zNotebook.let { notebook ->
                    if (notebook == null || notebook.getRemoteId().isNullOrEmpty()) {
                        Log.e(this.javaClass.simpleName, "ZNotebook is null or remoteId is empty")
                        note.errorMsg = "ZNotebook is null or remoteId is empty"
                        zEntityUCHelper.zNoteUseCase.saveNote(note)
                        return null
                    }
                    (zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.getId().toLong()) + 10000.0).also { resourceOrder.order = it }
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                    apiMoveRequestParam.toNotebookId = notebook.getRemoteId()
                }
            }
            apiMoveRequestParam.ids = listOf(resourceOrder)
            return apiMoveRequestParam
        }
        return null
    }

    /**
     * Builds the request for moving a note into its group or notebook, or returns null when no
     * note exists for the id.
     */
    override suspend fun getApiMoveNoteInGroupRequestParam(modelId: Long) : APIMoveNoteInGroupRequest? {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let { note ->

            val resourceOrder = ResourceOrder()

            // Unlike the move request above, this one sets the resource id without checking that
            // the remote id is present.
            resourceOrder.resourceId = note.remoteId

            val apiMoveNoteInGroupRequest = APIMoveNoteInGroupRequest()
            if (note.zNoteGroup?.createdBy == 1 && note.zNoteGroup?.remoteId?.isNotEmpty() == true) {
                // if group then set sortOrder for group
                zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(note.zNoteGroup.id)
                    .plus(10000.0).also {
                        resourceOrder.order = it
                    }
                apiMoveNoteInGroupRequest.toCollectionId = note.zNoteGroup.remoteId
            } else {
                // if notebook then set sortOrder for notebook
                note.zNotebook.also { notebook ->
                    zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.id)
                        .plus(10000.0).also {
                            resourceOrder.order = it
                        }
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                    apiMoveNoteInGroupRequest.toNotebookId = notebook.remoteId
                }
            }
            apiMoveNoteInGroupRequest.ids = listOf(resourceOrder)

            return apiMoveNoteInGroupRequest
        }
        return null
    }

    /**
     * Both counts are read from user preferences rather than from the note tables.
     */
    override suspend fun getAllNotesMigratedCount(): Int {
        return zUserPreferencesUseCase.getAllNotesMigratedCount()
    }

    override suspend fun getAllNotesOffset(): Int {
        return zUserPreferencesUseCase.getAllNotesOffset()
    }
}
