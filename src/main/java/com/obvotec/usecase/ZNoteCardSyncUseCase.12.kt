package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.helper.ContentUtil
import com.obvotec.helper.DownloadNoteHandler
import com.obvotec.util.CommonUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.NotePublicShareOpType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Sync callbacks that handle downloaded, mind map, moved, pushed, collection, and
 * public share results for note cards.
 */
class ZNoteCardSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    val loginPreferences: LoginPreferences,
    val zNoteUseCase: ZNoteUseCase,
    val zUseCaseDataHelper: ZUseCaseDataHelper,
) : NoteCardSyncAdapter() {

    override suspend fun onNoteDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in onNoteDownloaded $errorResponse")
    }

    override suspend fun onNoteDownloadedSuccess(modelId: Long, response: SuccessResponse) {
        Log.d(
            "SYNC_TEST",
            "NoteCard downloaded Success -> ID: $modelId"
        )

        // The downloaded body is passed to the handler first, so the note is reloaded afterwards
        // with the content the handler stored.
        val handler = DownloadNoteHandler(ContentUtil())
        // The cast fails with an exception if the download response is not a String.
        val responseBody = response.response as String
        handler.handleResponse(
            modelId,
            syncManager,
            zEntityUCHelper,
            responseBody,
            context,
            zStructureContentHelper
        )
        // The note may be null here; the null value is passed on to the success block as it is.
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        CoroutineScope(Dispatchers.IO).launch {
            noteDownloadedSuccessBlock(noteCard)
        }
    }

    override suspend fun onNoteMindMapFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in note mind map fetch $errorResponse")
    }

    override suspend fun onNoteMindMapFetchedSuccess(
        modelId: Long,
        successResponse: SuccessResponse
    ) {
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return

        // The mind map response is re-encoded as JSON text so it can be written to a file and read
        // back later.
        val dataConverted = Json.encodeToString<MindMapResponse>(successResponse.response)

        val path = storageUtils.getStoragePath() + File.separator + noteCard.getName()
        // The mind map is stored only under an existing note folder; if that folder is absent,
        // nothing is written and the note keeps its current mind map flags.
        if (!File(path).exists()) {
            return
        }
        val dirMindMapFile = storageUtils.createDirIn("mindMapFile", path)
        val mindMapFile =
            File(dirMindMapFile, noteCard.getTitle() + "._mindMapJson")
        storageUtils.writeTextFile(dataConverted, mindMapFile.absolutePath)
        // The path is recorded before the availability flag, and both are saved in one call, so a
        // saved note never claims a mind map without a file path.
        noteCard.setMindMapPath(mindMapFile.path)

        noteCard.setIsMindMapAvailable(true)
        zEntityUCHelper.zNoteUseCase.saveNote(noteCard)

    }

    override suspend fun onNoteMoveFailure(modelId: Long, errorResponse: ErrorResponse?) {
        Log.d("SYNC_TEST", "Error in note move $errorResponse")
    }

    override suspend fun onNoteMoveInGroupFailure(modelId: Long, errorResponse: ErrorResponse?) {
        Log.d("SYNC_TEST", "Note ${modelId} move in group failed")
    }

    override suspend fun onNoteMoveInGroupSuccess(modelId: Long, successResponse: SuccessResponse?) {
        Log.d("SYNC_TEST", "Note ${modelId} moved in group")
        CommonUtil.refreshWithUtil(zUserPreferencesUseCase, CommonUtil)
    }

    override suspend fun onNoteMoveSuccess(modelId: Long, response: SuccessResponse) {
        Log.d("SYNC_TEST", "NoteCard moved -> ID: $modelId")

        // A moved note triggers a refresh only when the sort response reports code 200.
        val sortResponse = response.response as APICustomSortResponse
        if (sortResponse.code == 200) {
            CommonUtil.refreshWithUtil(zUserPreferencesUseCase, CommonUtil)
        }

    }

    override suspend fun onNotePushFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in note push $errorResponse")
    }

    override suspend fun onNotePushSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse
    ) {
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        // A note with no remote id, or no local note at all, is treated as never created on the
        // server, so the push result is handled as a create rather than an update.
        val isServerDeleted = noteCard?.remoteId.isNullOrEmpty()
        if (isServerDeleted.not()) {
            updateNoteSuccess(syncItem, response)
        } else {
            createNoteSuccess(syncItem, response)
        }
    }

    override suspend fun onNotesInCollectionFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in onNotesInCollectionFetched $errorResponse")
    }

    override suspend fun onNotesInCollectionFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    ) {
        Log.d(
            "SYNC_TEST",
            "NoteCard fetched in platform :" + System.currentTimeMillis()
        )
        // A missing resource list ends processing; each listed note card is converted in order
        // with the current user's zuid.
        val responseList = response.resources ?: return
        for (resource in responseList) {
            ConversionExtension.processApiNoteCard(
                syncItem,
                resource,
                zEntityUCHelper,
                loginPreferences.zuid,
                zUseCaseDataHelper,
                storageUtils,
                syncManager,
                context,
                userRepo
            )
        }
    }

    override suspend fun onPublicShareFailure(
        modelId: Long,
        errorResponse: ErrorResponse,
        shareOpType: NotePublicShareOpType
    ) {
        Log.d(
            "SYNC_TEST",
            "onPublicShareFailure for $modelId with error $errorResponse, opType: $shareOpType"
        )

        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // An absent exception gives the text "null" here rather than an empty message, because
        // toString is applied to the nullable result.
        noteCard.setErrorMsg(errorResponse.exception?.stackTraceToString().toString())
        // Status 4 is stored on the note after a failed public share, and the note is saved so the
        // status survives.
        noteCard.setConstructiveSyncStatus(4)
        zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
    }

    override suspend fun onPublicShareSuccess(
        modelId: Long,
        successResponse: SuccessResponse?,
        shareOpType: NotePublicShareOpType
    ) {
        Log.d(
            "SYNC_TEST",
            "onPublicShareSuccess for $modelId, opType: $shareOpType"
        )

        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // CREATE and UPDATE both mark the note as publicly shared; only DELETE clears the flag and
        // the share URL.
        when(shareOpType) {
            NotePublicShareOpType.CREATE -> {
                noteCard.isSharedPublic = true
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                // The success block runs in a separate IO coroutine that is not tied to this call,
                // so it may still be running after this method returns.
                CoroutineScope(Dispatchers.IO).launch {
                    publicShareSuccessBlock(noteCard)
                }
            }
            NotePublicShareOpType.UPDATE -> {
                noteCard.isSharedPublic = true
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                CoroutineScope(Dispatchers.IO).launch {
                    publicShareSuccessBlock(noteCard)
                }
            }
            NotePublicShareOpType.DELETE -> {
                noteCard.isSharedPublic = false
                noteCard.setPublicShareUrl(null)
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                CoroutineScope(Dispatchers.IO).launch {
                    publicShareSuccessBlock3(noteCard)
                }
            }
        }
    }

}
