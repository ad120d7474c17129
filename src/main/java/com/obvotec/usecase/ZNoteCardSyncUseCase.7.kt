package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.SmartContentData
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ZNoteCardSyncUseCase(val zEntityUCHelper: ZEntityUCHelper,
                           val loginPreferences: LoginPreferences,
                           val zNoteUseCase: ZNoteUseCase,
                           val zNoteBookUseCase: ZNoteBookUseCase,
                           val zStructuredContentUseCase: ZStructuredContentUseCase, val zUseCaseDataHelper: ZUseCaseDataHelper,
                           val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase): NoteCardSyncAdapter() {


    /**
     * Turns a server bookmark card into its local form: keeps the resources from zSmartContent,
     * saves the URL as BOOKMARK_JSON content and sets the note's template from the card type.
     */
    suspend fun handleBookmarkSmartContent(
        response: SmartContentData,
        note: ZNote?,
        zSmartContent: ZSmartContentBase
    ) {
        // The server smart content is encoded back to JSON because getBookmarkSmartContent parses
        // a JSON string.
        val bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(
            Json.encodeToString(response.smartContent))
        bookmarkSmartContent.resources = zSmartContent.resources
        bookmarkSmartContent.actualData = true
        note.let {
            // This runs even when note is null; only the template assignment below is guarded by
            // the safe call.
            zStructuredContentUseCase.saveContent(note, bookmarkSmartContent.url,
                "BOOKMARK_JSON")

            // The type is lowercased with the default locale before lookup, and smartTemplateId is
            // set to null when no template matches.
            it?.smartTemplateId = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(zSmartContent.type.lowercase(Locale
                .getDefault()))?.id
            return@let it
        }
    }

    override suspend fun handleErrorCollectionIdSpecified(remoteId: String) {
        // The remote ID is cleared and saved before the create call, so the notebook is sent as a
        // new collection rather than reusing that ID.
        zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(remoteId)
            ?.let { noteBookToDownload ->
                noteBookToDownload.remoteId = null
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(noteBookToDownload)
                Log.d("SYNCKIT", "Collection ID set for notebook. Cleared it. Attempting to create Notebook")
                noteBookToDownload.id?.toLong()?.let { notebookId ->
                    syncManager.createNoteBook(modelId = notebookId,
                        udStatus = UDStatus.DOWNLOAD)
                }
            }
    }

    /**
     * Marks the note with constructiveSyncStatus 2 and keeps the server error text on it; if no
     * note exists for modelId, nothing happens.
     */
    override suspend fun handleErrorForCreateNoteSyncItem(modelId: Long, error: String?) {
        Log.d("SYNCKIT","Error in createNoteSyncItem : $error")
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.let {
                it.errorMsg = error
                it.constructiveSyncStatus = 2
                zEntityUCHelper.zNoteUseCase.saveNote(it)
            }
    }

    /**
     * The status is saved before createNote is queued. Resources that are not yet downloaded are
     * only logged, so they do not stop the create call.
     */
    override suspend fun handleErrorForSyncTypeCopyNote(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            it.copySyncStatus = 19
            it.constructiveSyncStatus = 2
            zEntityUCHelper.zNoteUseCase.saveNote(it)
            it.resources?.forEach {rs ->
                if (!rs.isDownloaded) {
                    Log.c("SyncManager", "Operation : 315, Action : CopyNote: Resource not downloaded")
                }
            }
            it.id?.toLong()?.let { noteId ->
                syncManager.createNote(noteId,
                    udStatus = UDStatus.DOWNLOAD)
            }
        }
    }

    override suspend fun handleErrorNoteIdInvalid(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.let {
                Log.d("SYNCKIT","Note ID invalid. Deleting the note")
                zEntityUCHelper.zNoteUseCase.removeNote(it)
            }
    }

    /**
     * The note holding this remote ID is removed, then that ID is treated as a notebook, which is
     * created locally if missing and then fetched.
     */
    override suspend fun handleErrorNotebookIdSpecified(remoteId: String) {
        zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)
            ?.let {
                Log.d("SYNCKIT","Notebook ID set for note. Deleting the note and creating the NB")
                zEntityUCHelper.zNoteUseCase.removeNote(it)

                (zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(remoteId)
                    ?: ConversionExtension.createNoteBook(remoteId,
                        loginPreferences.zuid,
                        zEntityUCHelper,
                        zUseCaseDataHelper))?.let { notebook ->
                    notebook.id?.toLong()?.let { notebookId ->
                        syncManager.getNoteBookDetail(modelId = notebookId,
                            udStatus = UDStatus.DOWNLOAD)
                    }
                }
            }
    }

}
