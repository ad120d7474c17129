package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteCardSyncAdapter

/**
 * Sync adapter callbacks that apply note-card sync results to local notes; each lookup by model id
 * silently does nothing when no note exists.
 */
class ZNoteCardSyncUseCase(
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zNoteUseCase: ZNoteUseCase,
): NoteCardSyncAdapter() {

    override suspend fun setNoteOffline(value : Boolean, modelId : Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // The value parameter is ignored: the note is always marked offline, even when false is
        // passed.
        note.apply { this.offline = true }
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }

    override suspend fun setNoteRemoteId(modelId: Long, noteCardRemoteId: String) {
        userRepo.getZNoteRepo().apply {
            getNoteForId(modelId)?.let { note ->
                note.id?.toLong()?.run {
                    zEntityUCHelper.zNoteUseCase.setRemoteId(this, noteCardRemoteId)
                    // Storing the remote id also moves the note to status 19.
                    zEntityUCHelper.zNoteUseCase.setStatus(this, 19)
                }
            }
        }
    }

    override suspend fun setNoteStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let{ note ->
            note.id?.toLong()?.let { id ->
                zEntityUCHelper.zNoteUseCase.setStatus(id, status)
            }
        }
    }

    override suspend fun sharedNoteCardFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in sharedNoteCardFetched " + errorResponse)
    }

    override suspend fun sharedNoteCardFetchedSuccess(noteCardListResponse: NoteCardListResponse) {
        Log.d("SYNC_TEST", "SharedNoteCard fetched in platform :" + System.currentTimeMillis())
        // A null resources list processes nothing; cards are handled one at a time in list order.
        noteCardListResponse.resources?.forEach { noteCard ->
            processSharedZNNoteCard(noteCard)
        }
    }

    override suspend fun sharedNotesInGroupsFetchedSuccess(modelId: Long, response: SuccessResponse) {
    }

    override suspend fun trashNoteCard(modelId: Long) {
        // Looks the note up through the repository directly rather than through zNoteUseCase,
        // unlike the other callbacks.
        userRepo.getZNoteRepo().getNoteForId(modelId)?.let { note ->
                zEntityUCHelper.zNoteUseCase.markNoteDeleted(note)
        }
    }

    override suspend fun unGroupTrashedNote(modelId: Long, setPrevId: Boolean) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(it, setPrevId)
        }
    }

    override suspend fun updateNoteFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in createOrUpdateNote " + errorResponse)
    }

}
