package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.obvotec.util.CommonUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sync callbacks for note group deletion, detail fetch, list fetch and move.
class ZNoteGroupSyncUseCase(
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val userPreferences: UserPreferences,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteGroupSyncAdapter() {

    override suspend fun noteGroupFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup fetch failed")
    }

    /**
     * For each card, makes sure its notebook and group exist locally, then queues a download of
     * the group's notes and runs syncNotesOfGroup on the main dispatcher. A null card list does
     * nothing.
     */
    override suspend fun noteGroupFetchedSuccess(noteCardListResponse: NoteCardListResponse) {
        Log.d("SYNC_TEST", "NoteGroup fetched -> SIZE: ${noteCardListResponse.getNoteCardList()?.size}, OFFSET : ${noteCardListResponse.getPageContext()?.getPageOffset()} , LIMIT : ${noteCardListResponse.getPageContext()?.getPageLimit()}")
        noteCardListResponse.getNoteCardList()?.forEach { n ->
            var notebook = n.getNotebookId()?.let { userRepo.zNotebookRepo.getByRemoteId(it) }
            if (notebook == null) {
                // Reached when the notebook id is null or has no local row; a null id throws here.
                val obj = ConversionExtension.createNoteBook(n.getNotebookId()!!, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
                if (obj != null) {
                    notebook = obj
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(obj)
                    // The notebook's detail download is queued only after the save, since the
                    // local id is needed for the request.
                    notebook.id?.let { noteIdId ->
                        syncManager.getNoteDetail(noteIdId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    }
                }
            }
            var group = n.getCollectionId()?.let {
                zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it)
            }
            // An existing group is overwritten from the card and marked synced, so pending local
            // edits on it are replaced by the server copy.
            if (group != null) {
                // The card is forced to not-trashed before copying, so a trashed local group is
                // restored.
                n.setTrashed(false)
                copy(group, n) { column ->
                    column.updationStatus = UpdationStatus.UPDATED
                    column.newCopy = false
                    column.destructiveSyncStatus = 0
                }
            } else {
                group = createNoteGroup(n) {
                    it.updationStatus = UpdationStatus.UPDATED
                    it.newCopy = false
                    it.destructiveSyncStatus = 0
                }
            }
            // A group without a local id gets no notes request but still reaches syncNotesOfGroup.
            group.id?.let {
                syncManager.getNotesInGroups(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            // The callback runs on the main dispatcher, while the saves above stay on the caller's
            // context.
            withContext(Dispatchers.Main) {
                syncNotesOfGroup(group)
            }
        }
    }

    override suspend fun noteGroupDetailFetchedFailure(sc: SYNC_CAPSULE, error: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup detail fetch failed")
    }

    override suspend fun noteGroupDetailFetchedSuccess(sc: SYNC_CAPSULE, successResponse: SuccessResponse) {
        Log.d("SYNC_TEST", "NoteGroup detail fetched for : ${sc.model_id}")
        // A capsule whose model id has no local group is ignored, and the version request inside
        // the update block is skipped too.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(sc.model_id)?.let { group ->
            val noteCard = successResponse.getResponse() as ZNNoteCard
            ConversionExtension.updateNoteGroup(
                noteCard,
                group,
                zEntityUCHelper,
                StorageUtils.getInstance()
            ) { noteGroup ->
                noteGroup.updationStatus = UpdationStatus.UPDATED
                noteGroup.newCopy = false
                noteGroup.destructiveSyncStatus = 0
                // The version is fetched with the lastSyncedVersion set by the update.
                syncManager.getVersion(sc.model_id, noteGroup.lastSyncedVersion, TableColumnValues.UDStatus.DOWNLOAD)
            }
            withContext(Dispatchers.Main) {
                noteGroupDetailFetchedSuccessBlock(group)
            }
        }
    }

    override suspend fun noteGroupMovedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup moved failed: ${errorResponse.getCode()}")
    }

    override suspend fun noteGroupDeletedSuccess(modelId: Long, successResponse: NetworkResponse) {
        Log.d("SYNC_TEST", "NoteGroup deleted for : $modelId")
        // Deletion success only stamps status 19 on the local row and keeps it; an unknown id
        // skips the success handling.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            group.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
            CommonUtil.successHandle(userPreferences)
        }
    }

    override suspend fun noteGroupDeletedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup deletion failed")
    }

}
