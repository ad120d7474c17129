package com.obvotec.usecase

import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteCardSyncAdapter

class ZNoteCardSyncUseCase @JvmOverloads constructor(
    val zEntityUCHelper: ZEntityUCHelper =
        ZEntityUCHelper()
) : NoteCardSyncAdapter() {

    private val zNoteUseCase: ZNoteUseCase = zEntityUCHelper.zNoteUseCase
    private val zNoteBookUseCase: ZNoteBookUseCase = zEntityUCHelper.zNoteBookUseCase

    override suspend fun onSharedNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        val nCardResponse = response.response as NoteCardListResponse

        // Any response code other than 200, or an empty or null card list, leaves the notebook and
        // its offset untouched.
        if (nCardResponse.code != 200) {
            return
        }

        val serverNoteCount = nCardResponse.resources
        if (serverNoteCount.isNullOrEmpty()) {
            return
        }

        var noteOffset = 0
        // The new offset is the stored offset plus the fetched page size, e.g. stored 40 with 25
        // cards gives 65, before migrated cards are added. Without a stored offset it starts from
        // 0.
        if (notebook != null && notebook.noteOffset != null) {
            noteOffset = notebook.noteOffset!! + serverNoteCount.size
        }

        // migrated_notecards is force-unwrapped, so a null value throws even when the notebook is
        // missing; the offset is only written back when the notebook has an id.
        noteOffset += nCardResponse.migrated_notecards!!
        notebook?.id?.let { zNoteBookUseCase.updateNoteOffsetForNotebook(it, noteOffset) }

        val noteCardListItems = nCardResponse.resources ?: emptyList()

        val sectionIdList = arrayListOf<Long>()
        val pageIdList = arrayListOf<Long>()

        for (notecard in noteCardListItems) {
            // Each card is tagged with the local notebook's remote id before processing; this is
            // null when the notebook is not found locally.
            notecard.notebookId = notebook?.remoteId

            val note = processSharedZNNoteCard(notecard)
            val noteId = note?.id
            // Only notes with a positive local id are collected, split into collections and
            // ordinary cards.
            if (noteId != null && noteId > 0L) {
                if (notecard.isCollection) sectionIdList.add(noteId)
                else pageIdList.add(noteId)
            }
        }
        if (sectionIdList.isNotEmpty() || pageIdList.isNotEmpty()) {
            TODO("operation not yet implemented")
        }
    }


    override suspend fun onSourceNotebookDeleted(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        destNotebook?.removed = true
    }

    override suspend fun onSourceNotebookTrashed(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        destNotebook?.trashed = false
    }

    override suspend fun onSourceNotebookIdInvalid(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        for (note in destNotebook?.allNotes ?: emptyList()) {
            // Notes in status 8014 leave the notebook in place
            if (note.status != 8014) {
                zEntityUCHelper.zNoteBookUseCase.removeNotebook(destNotebook)
            }
        }
    }

    override suspend fun onSharedOfflineNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse) {
    }

    override suspend fun onSharedWithMeNoteUpdateSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse) {
        // The server card id becomes the note's remote id; a missing local note skips the save.
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        note?.remoteId = (response.response as ZNNoteCard).notecardId
        note?.constructiveSyncStatus = 19
        note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
    }

    override suspend fun onSyncRestoreNoteTrashError(modelId: Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // The note is reactivated by id first, then the loaded copy is saved with the new
        // destructive status.
        zEntityUCHelper.zNoteUseCase.markNoteAsActive(modelId)
        note?.destructiveSyncStatus = 19
        note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
    }
}
