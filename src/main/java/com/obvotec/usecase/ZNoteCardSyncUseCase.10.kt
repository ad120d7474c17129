package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteCardSyncAdapter

class ZNoteCardSyncUseCase(
    @JvmField val context: Context,
    @JvmField val userRepo: UserDBRepoHelper,
    @JvmField val zEntityUCHelper: ZEntityUCHelper,
    @JvmField val loginPreferences: LoginPreferences,
    @JvmField val zNoteUseCase: ZNoteUseCase,
    @JvmField val zNoteBookUseCase: ZNoteBookUseCase,
    @JvmField val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteCardSyncAdapter() {

    override suspend fun noteCardFetchedSuccess(response: NoteCardListResponse) {
        val start = System.currentTimeMillis()
        Log.d("SYNC_TEST", "NoteCard fetched in platform :$start -> SIZE: ${response.noteCardList?.size}")
        // A null card list is skipped; each card is processed in list order with no sync capsule,
        // unlike the favourites path.
        response.noteCardList?.let {
            for (card in it){
                ConversionExtension.processApiNoteCard(null, card,
                    zEntityUCHelper, loginPreferences.zuid, zUseCaseDataHelper, getStorageUtils(),
                getSyncManager(), context, userRepo)
            }
        }
    }

    override suspend fun noteCardFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in noteCardFetched ${errorResponse}")
    }

    override suspend fun onFetchAllFavoriteNotesSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse
    ) {
        (response.response as NoteCardListResponse).noteCardList?.let {
            for (card in it){
                ConversionExtension.processApiNoteCard(syncItem, card,
                    zEntityUCHelper, loginPreferences.zuid, zUseCaseDataHelper, getStorageUtils(),
                    getSyncManager(), context, userRepo)
            }
        }
    }

    override suspend fun onFetchAllFavoriteNotesFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in fetchAllFavoriteNotes ${errorResponse.code}")
    }

    override suspend fun onGetNoteLastModifiedTime(syncEventItem: EventResponse): String {
        val zNote = syncEventItem.resourceId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }
        // With no resource id or no matching local note, an empty string is returned instead of a
        // time.
        return zNote?.lastModifiedDate?.toString() ?: ""
    }

    override suspend fun onMoveNonSyncedItemsToDefaultBook(modelId: Long) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return

        // Only notes pending constructive sync are moved, and only when the notebook still exists
        // locally and has an id.
        notebook.id?.let { zEntityUCHelper.zNoteUseCase.moveConstrctiveSyncPendingNotesToDefaultNotebook(it.toLong(), zEntityUCHelper.zNoteBookUseCase) }
    }

    override suspend fun onDestinationNotebookIdInvalid(modelId: Long) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return
        // An invalid destination notebook is removed locally; a missing one is ignored.
        userRepo.zNotebookRepo.delete(notebook)
    }

    override suspend fun onMaxNotebookNavigationDepthReached(modelId: Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // A note inside a group is left where it is; only ungrouped notes that still have a
        // notebook are moved.
        if(note.zNoteGroup?.id != null)
            return
        if(note.zNotebook?.id == null)
            return
        // Moves the note back into its own current notebook, with false passed through as
        // moveNoteCard's third argument.
        zEntityUCHelper.zNoteUseCase.moveNoteCard(note, note.zNotebook, false)

    }

    override suspend fun onDeleteNoteTrashError(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.apply{
                // Marks the note with destructive status 19 so the failed trash delete is saved on
                // the note instead of being dropped.
                destructiveSyncStatus = 19
            }?.let {
            zEntityUCHelper.zNoteUseCase.saveNote(it)
        }
    }

    override suspend fun moveNoteToDefaultNotebook(modelId: Long) {
        Log.d("SYNCKIT", "Moving note ${modelId} to default notebook")
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?: return
        val notebook = zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook()

        // Moves note to default notebook
        zEntityUCHelper.zNoteUseCase.moveNoteCard(note, notebook, false)

        // The status and message are set after moveNoteCard and saved in one call, so the stored
        // note carries both the new notebook and the pending update.
        note.apply{
            moveSyncStatus = 19
            this.errorMsg = "Update note pending for note inside trashed notebook"
        }
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }
}
