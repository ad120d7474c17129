package com.obvotec.usecase

import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NotebookConstants
import com.zoho.notebook.nb_data.zusermodel.ZUser
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Reacts to the results of note card sync requests (notebooks, public share, mind maps,
// trash restore and save-to-writer).
class ZNoteCardSyncUseCase(
    val zEntityUCHelper: ZEntityUCHelper,
    val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    val zNoteUseCase: ZNoteUseCase,
    val zNoteBookUseCase: ZNoteBookUseCase,
    val zResourceUseCase: ZResourceUseCase
) : NoteCardSyncAdapter() {

    override suspend fun onRemoveNotebook(modelId: Long) {
        // A notebook that is already gone locally is ignored.
        zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?.let {
            zEntityUCHelper.zNoteBookUseCase.removeNotebook(it)
        }
    }

    override suspend fun onRemovePublicShareFailure(modelId: Long, errorResponse: ErrorResponse) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)

        // Only codes 1050 and the status-19 group keep the note as a record; 1081, 1051 and 1065
        // remove it outright, and any other code stores the server message with status 4.
        when (errorResponse.code) {
            1081 -> {
                // removeNote is called even when no note exists for the id, unlike the other
                // branches, which skip a missing note.
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }

            1044,
            1064,
            1143 -> {
                note?.constructiveSyncStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }

            1050 -> {
                note?.let { zEntityUCHelper.zNoteUseCase.markNoteDeleted(it) }
            }

            1051,
            1065 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }

            else -> {
                note?.errorMsg = errorResponse.message
                note?.constructiveSyncStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
        }

    }

    override suspend fun onRemovePublicShareSuccess(
        modelId: Long,
        response: SuccessResponse
    ) {
        // Nothing is changed when the note is no longer stored locally.
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        note.sharedPublic = false
        note.publicShareUrl = null
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }


    override suspend fun onResourceMindMapFetchedFailure(
        noteId: Long,
        resourceId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in resource mind map fetch (note=$noteId, resource=$resourceId): $errorResponse")
    }

    override suspend fun onResourceMindMapFetchedSuccess(
        noteId: Long,
        resourceId: Long,
        successResponse: SuccessResponse
    ) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId) ?: return
        val resource = zResourceUseCase.getResourceById(resourceId) ?: return

        // The mind map is written only when the resource belongs to the same note the response was
        // requested for.
        if (resource.noteId != null && resource.noteId == noteId){
            val jsonString = Json.encodeToString<MindMapResponse>(successResponse.response)
            val noteDirectoryPath = storageUtils.storagePath + File.separator + note.name

            // No directory is created for the note itself; if it is missing, the fetched mind map
            // is dropped.
            if (File(noteDirectoryPath).exists()) {
                val mindmapDirPath = storageUtils.createDirIn("mindMapFile", noteDirectoryPath)
                // One file per resource under the note's mindMapFile directory, so a later fetch
                // for the same resource writes to the same path.
                val mindmapFile = File(mindmapDirPath, "resource_${resourceId}_mindMapJson")
                storageUtils.writeTextFile(jsonString, mindmapFile.absolutePath)
            }
        }
    }

    override suspend fun onRestoreNoteFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in onRestoreNoteFromTrash $errorResponse")
    }

    override suspend fun onRestoreNoteFromTrashSuccess(
        modelId: Long,
        successResponse: SuccessResponse
    ) {
        Log.d("SYNC_TEST", "NoteCard restored from trash -> ID: $modelId")
        CommonUtil.setPreferences(zUserPreferencesUseCase)
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // The note is saved with this status before any download is started, so the downloads are
        // queued against the already-updated row.
        note.destructiveSyncStatus = 19
        zEntityUCHelper.zNoteUseCase.saveNote(note)

        // Bookmark notes with smart content and mixed notes both fetch smart content; every other
        // type fetches the note detail. A note with no template type has a type that is not
        // "note/mixed", so it takes the note detail branch.
        when {
            note.smartContentAvailable == true && note.zNoteTypeTemplate?.type == "note/bookmark" -> {
                note.id?.toLong()?.let {
                    syncManager.downloadSmartContentContent(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            note.zNoteTypeTemplate?.type != "note/mixed" -> {
                note.id?.toLong()?.let {
                    syncManager.getNoteDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            else -> {
                note.id?.toLong()?.let {
                    syncManager.downloadSmartContentContent(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        }

        // The lookup and save-to-writer run on a separate IO scope that is not awaited, so this
        // method returns before the check completes.
        CoroutineScope(Dispatchers.IO).launch {
            val zNotebooks = zNoteBookUseCase.getNoteIdInAllNoteBookByLoggedInUserId(
                ZUser.getUserId()
            )
            val currentNotebookId = zNotebooks.find { it.noteId == note.id?.toLong() }?.notebookId

            // Save-to-writer is requested only for a note that is not public and either no
            // notebook entries came back for the user or none of them holds this note.
            if ((zNotebooks.isNullOrEmpty()|| currentNotebookId == null) && note.isPublicNote?.not() == true) {
                syncManager.saveToWriter(
                    note.id?.toLong(),
                    note.guid,
                    NotebookConstants.PERMISSION_FULL_CONTROL,
                    TableColumnValues.UDStatus.UPLOAD
                )
            }
        }
    }

    override suspend fun onSaveToWriterFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in saveToWriter $errorResponse")
    }

    override suspend fun onSaveToWriterSuccess(modelId: Long, response: SuccessResponse) {
        // The fetched note is not used below; only the id is passed on.
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // The notebook update and full notebook fetch run on an unawaited IO scope, so the log
        // line below can print before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            zNoteBookUseCase.updateCurrentStoryBook(modelId.toString())
            syncManager.getAllNotebooks()
        }
        Log.d("SYNC_TEST", "NoteCard saved to writer -> ID: $modelId")
    }

}
