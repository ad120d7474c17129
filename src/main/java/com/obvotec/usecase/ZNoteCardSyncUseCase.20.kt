package com.obvotec.usecase

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Bridges the sync engine's note-card callbacks to local note, notebook and preference storage;
 * each callback resolves the note by id and returns early when none exists.
 */
class ZNoteCardSyncUseCase(
    private val context: Context,
    private val userRepo: UserDBRepoHelper,
    private val zEntityUCHelper: ZEntityUCHelper,
    private val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    private val zNoteUseCase: ZNoteUseCase,
    private val zNoteGroupUseCase: ZNoteGroupUseCase
) : NoteCardSyncAdapter() {

    /**
     * The note lookup result is discarded and this always returns false, whatever the id.
     */
    override suspend fun pushNotePreConditions(id: Long): Boolean {
        userRepo.zNoteRepo.getNoteForId(id)
        return false
    }

    override suspend fun putBackNoteGroup(id: Long, forceSync: Boolean) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(id)
        val noteGroup = zNote?.zNoteGroup
        if (noteGroup != null) {
            // Passes false and an empty callback, so completion of the put-back is not observed
            // here.
            zEntityUCHelper.zNoteGroupUseCase.putBackNoteGroup(noteGroup, false) { }
        }
    }

    override suspend fun removeNoteOnHandleError(id: Long) {
        Log.d("SYNC_TEST", "Removing note due to error -> ID: $id")
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(id)
        zNote?.let { zEntityUCHelper.zNoteUseCase.removeNote(it) }
    }

    override suspend fun resourceFetchedFailure(errCode: ErrorResponse?) {
        Log.d("SYNC_TEST", "Error in resourceFetched $errCode")
    }

    override suspend fun resourceFetchedSuccess(response: NoteCardListResponse) {
        // The size prints as null when the server returned no resource list, which is then skipped
        // entirely.
        Log.d("SYNC_TEST", "Resource fetched -> SIZE: ${response.getResources()?.size}}")
        response.getResources()?.let {
            it.forEach { znNoteCard ->
                znNoteCard.resourceType?.let { type ->
                    when (type) {
                        "COLLECTION", "NOTE" -> {
                            // A card carrying a collection id is flagged as a collection even when
                            // its type is NOTE.
                            znNoteCard.collectionId?.let { znNoteCard.setCollection(true) }
                            processSharedZNNoteCard(znNoteCard)
                        }

                        "NOTEBOOK" -> {
                            val zuid = IAMOAuth2SDK.getInstance(context).currentUser?.zuid
                            znNoteCard.let {
                                val nbId =
                                    processNoteBook(znNoteCard, true) as Long?
                                nbId?.let {
                                    // Notes are queued for download before the notebook's share
                                    // details, both at DOWNLOAD status.
                                    syncManager.getNotesInsideSharedNotebook(
                                        nbId,
                                        status = TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                    syncManager.getSharedDetailOfNotebookSharedToMe(
                                        nbId,
                                        DbUtil.Priority.IMMEDIATE,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun saveOfflineSharedNoteFailure(
        modelId: Long,
        errCode: ErrorResponse
    ) {
        Log.d("SYNC_TEST",
            "Failed to save offline shared note for modelId: $modelId, Error: ${errCode.message}"
        )
    }

    override suspend fun saveOfflineSharedNoteSuccess(
        modelId: Long,
        result: SuccessResponse
    ) {
        Log.d("SYNC_TEST", "Offline shared note saved successfully for modelId: $modelId")
        // The cast assumes this callback only receives note-card status responses; any other
        // response type throws ClassCastException.
        val response = result.response as NoteCardStatusResponse
        val code = response.code
        // Only an explicit 200 marks the note offline; a missing or other code leaves it
        // unchanged.
        if (code == null || code != 200) {
            return
        }

        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            val note = it
            // The status is set before saving so both changes are persisted in the single save
            // below.
            note.setConstructiveSyncStatus(19)
            note.setOffline(true)
            zNoteUseCase.saveNote(note)
        }
    }

    override suspend fun sendNoteErrorException(id: Long, syncMsg: String) {
        Log.d("SYNCKIT", "Error in note : $id, ErrorException : $syncMsg")

        // Looked up first so an unknown id writes no error message.
        zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.id?.let {
            zEntityUCHelper.zNoteUseCase.setErrorMsg(it, syncMsg)
        }

    }

    override suspend fun setAllNotesOffset(offset: Int) {
        zUserPreferencesUseCase.setAllNotesOffset(offset)
    }

    override suspend fun setConstructiveSyncStatus(id: Long, status: Int) {
        val noteId = zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.id
        noteId?.let {
            zEntityUCHelper.zNoteUseCase.setConstructiveSyncStatus(it, status)
        }
    }

    override suspend fun setErrorMsg(id: Long, syncMsg: String) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.let {
            // Unlike sendNoteErrorException, this saves the whole note entity with the message
            // applied.
            zEntityUCHelper.zNoteUseCase.saveNote(it.apply {
                setErrorMsg(syncMsg)
            })
        }
    }

    override suspend fun setMigratedNotesCount(migrateCount: Int?) {
        // A missing count is stored as zero, resetting the migrated count.
        zUserPreferencesUseCase.setAllNotesMigratedCount(migrateCount ?: 0)
    }

    override suspend fun setNoteAsTrashed(id: Long) {
        zEntityUCHelper.zNoteUseCase.setNoteAsTrashed(id)
    }
}
