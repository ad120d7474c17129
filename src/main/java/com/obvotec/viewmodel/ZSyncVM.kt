/*
 * Constructor-injected Android ViewModel that starts note board, sharing, import, export and
 * remote-note work in viewModelScope, so running jobs are cancelled when the ViewModel is cleared.
 * Most methods pass their arguments and success/error callbacks straight to zSyncUseCase or its
 * syncManager. The overloads with nullable callbacks turn each result into a (response, headers)
 * pair and each error into an (error, null) pair, and force ids non-null with !!.
 * persistNoteCardForRemoteOpen creates or updates the local notebook and note, then calls
 * persistEmbedResourcesForRemoteOpen before reloading the note. Exports go through two launch
 * helpers that run a transform lambda wrapping a syncManager fetch.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.obvotec.extension.ConversionExtension
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.data_classes.CardVersionNotes
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.ZNNoteCard
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only the parameters marked val become properties; zNoteUseCase is a plain constructor parameter,
 * so note lookups in this class go through zEntityUCHelper.zNoteUseCase.
 */
class ZSyncVM @Inject constructor( val context : Context,
                                   val zSyncUseCase: ZSyncUseCase,
                                   val zEntityUCHelper: ZEntityUCHelper,
                                   val userRepo: UserDBRepoHelper,
                                   zNoteUseCase: ZNoteUseCase,
                                   val zResourceUseCase: ZResourceUseCase,
                                   val zUseCaseDataHelper: ZUseCaseDataHelper

) : ViewModel() {

    fun updateNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (serviceResponse: Any?) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit,
    ) {
        // The suspend success and error lambdas are passed through unchanged, so they run in
        // whatever context syncManager invokes them from, inside this viewModelScope job.
        viewModelScope.launch {
            zSyncUseCase.syncManager.updateNoteBoardList(
                noteBoardId,
                noteBoardListId,
                boardListModel,
                success,
                error
            )
        }
    }

    fun updateNoteCard() {
        viewModelScope.launch { }
    }

    fun updateNotebook() {
        viewModelScope.launch { }
    }

    fun uploadFileToDocsUsingUS() {
        viewModelScope.launch { }
    }

    fun updateNoteBookSharedByCoOwner() {
        viewModelScope.launch { }
    }

    fun updateNoteSharedByCoOwner(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNoteSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNotebookSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNoteBoardSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }



    /**
     * Created lazily on first use.
     */
    internal val storageUtils: StorageUtils by lazy { StorageUtils.getInstance() }

    /**
     * Backing flow that starts at null; only the read-only registeredDeviceListResponse is
     * exposed, so outside code cannot emit into it.
     */
    private val zRegisteredDeviceListResponse: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Collectors receive null first, until a value is assigned to the backing flow.
     */
    val registeredDeviceListResponse: StateFlow<Any?> = zRegisteredDeviceListResponse.asStateFlow()

    fun getNoteBoardPreview(noteBoardId : String, success : suspend (SuccessResponse<NoteBoardModel>) -> Unit, error : suspend (ErrorResponse) -> Unit) {
        // The coroutine body is an object built from this ViewModel and the arguments rather than
        // a lambda, so it must be usable as a suspend CoroutineScope block.
        viewModelScope.launch(block = ZSyncVMGetNoteBoardPreview1(this, noteBoardId, success, error))
    }

    fun getNoteBoardCovers(success : suspend (SuccessResponse<CoverListResponse>) -> Unit, error : suspend (ErrorResponse) -> Unit) {
        // Same pattern as getNoteBoardPreview, with no board id argument.
        viewModelScope.launch(block = ZSyncVMGetNoteBoardCovers1(this, success, error))
    }

    fun updateNoteBoard(noteBoardId: String, updateNoteBoardModel: UpdateNoteBoardModel,
                        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
                        error: suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            updateNoteBoardCoroutine(noteBoardId, updateNoteBoardModel, success, error)
        }
    }

    fun deleteNoteBoard(boardId : String, successCallback : suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit, failureCallback : suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            // Deletion goes through zSyncUseCase itself rather than its syncManager, unlike the
            // neighbouring board calls.
            zSyncUseCase.deleteNoteBoard(boardId, successCallback, failureCallback)
        }
    }

    fun reorderNoteBoard(noteBoardId: String, preCursorNoteBoardId: String?,
                         success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,
                         error: suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            // preCursorNoteBoardId may be null and is passed through as is; the second argument is
            // fixed for every call from here.
            zSyncUseCase.syncManager.reorderNoteBoard(noteBoardId, "", preCursorNoteBoardId, success, error)
        }
    }

    fun reorderBoardList(noteBoardId : String, boardListId: String, preCursorNoteBoardId: String?,
                         success : suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
                         error : suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            reorderBoardListWork(noteBoardId, boardListId, preCursorNoteBoardId, success, error)
        }
    }

    /**
     * Both updateNoteBoardList overloads take two String-like values, a BoardListsModel and two
     * function values, which erase to the same JVM signature; the JvmName gives this one a
     * distinct JVM name while Kotlin callers still pick between them by parameter type.
     */
    @JvmName("updateNoteBoardListWithHeaders")
    fun updateNoteBoardList(noteBoardId : String?, noteBoardListId : String,
                            boardListModel: BoardListsModel?,
                            success : ((data : Any?, headers: Any?) -> Unit)?,
                            error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            // A null noteBoardId or boardListModel throws NullPointerException inside the launched
            // coroutine before any request is sent, so neither callback runs. On success the
            // result is split into its response and headers; on error the url slot is always null.
            zSyncUseCase.syncManager.updateNoteBoardList(noteBoardId!!, noteBoardListId, boardListModel!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun getInsideNoteBoardList( page : Int,boardListId: String,
                                success : suspend (SuccessResponse<NoteBoardInsideListResponse>?) -> Unit,
                                error : suspend (ErrorResponse?) -> Unit) {
        // Arguments reach the block object as boardListId then page, the reverse of this method's
        // parameter order.
        viewModelScope.launch(block = ZSyncVMGetInsideNoteBoardList1(this, boardListId, page, success, error))
    }

    fun createNoteBoard(noteBoard: NoteBoardModel,
                        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
                        error: suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            zSyncUseCase.syncManager.createNoteBoard(noteBoard, success, error)
        }
    }

    fun searchNotesInBoardList(query: String, boardListId: String,
                          successCallback : suspend (SuccessResponse<SearchBoardListResource>) -> Unit,
                          failureCallback : suspend (ErrorResponse) -> Unit) {
        viewModelScope.launch {
            // The query is sent with the fixed values 1 and 100, so callers cannot change them.
            zSyncUseCase.syncManager.searchNotesInBoardList(query, 1, 100,
                     boardListId, successCallback, failureCallback)
        }
    }

    fun shareNoteByCoOwner(noteCardId: String?, shareUserListRequest: ShareUserListRequest?,
                           success: ((data: Any?, headers: Any?) -> Unit)?,
                           error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            // Same null forcing and callback adaptation as the other nullable-callback share
            // methods; the request goes through shareNoteByCoOwner2 in this class.
            shareNoteByCoOwner2(noteCardId!!, shareUserListRequest!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun shareNoteCreatePrivate(notebookId: String?, noteCardId: String?,
                               sharedUserListRequest: ShareUserListRequest?,
                               isLocationUpdated : Boolean,
                           success: ((data: Any?, headers: Any?) -> Unit)?,
                           error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            // isLocationUpdated is the only argument passed through without a null check; the
            // notebook id, note card id and request all throw if null.
            shareNoteCreatePrivate2(notebookId!!, noteCardId!!, sharedUserListRequest!!, isLocationUpdated,
                { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun shareCollectionByCoOwner(collectionId: String?,
                                 shareUserListRequest: ShareUserListRequest?,
                                 success: ((data: Any?, headers: Any?) -> Unit)?,
                                 error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            shareCollectionByCoOwner2(collectionId!!, shareUserListRequest!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun shareCollectionCreatePrivate(noteBookId: String?,
                                     collectionId: String?,
                                     shareUserListRequest: ShareUserListRequest?,
                                     success: ((data: Any?, headers: Any?) -> Unit)?,
                                     error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            // Three values are forced non-null here, so a missing notebook id fails just as a
            // missing collection id does.
            shareCollectionCreatePrivate2(noteBookId!!, collectionId!!, shareUserListRequest!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun shareNotebookByCoOwner(notebookId: String?,shareUserListRequest: ShareUserListRequest?,
                               success: ((data: Any?, headers: Any?) -> Unit)?,
                               error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.syncManager.shareNotebookByCoOwner(notebookId!!, shareUserListRequest!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun shareNotebookCreatePrivate(notebookId: String?,shareUserListRequest: ShareUserListRequest?,
                               success: ((data: Any?, headers: Any?) -> Unit)?,
                               error: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.syncManager.shareNotebookCreatePrivate(notebookId!!, shareUserListRequest!!, { success?.invoke(it.response, it.headers) }, { error?.invoke(it, null) })
        }
    }

    fun getProfilePic(zuId: String, onSuccess: (bitmap: Bitmap?) -> Unit,
     onError: (error: ErrorResponse) -> Unit) {
        // The block starts on Dispatchers.IO, and the object built from the arguments, which takes
        // onError before onSuccess, is invoked with this coroutine's scope.
        viewModelScope.launch(Dispatchers.IO) {
            GetProfilePicCoroutine(this@ZSyncVM, zuId, onError, onSuccess)(this)
        }
    }

    fun initialSyncDeferred(onComplete: () -> Unit) {
        // Nothing is launched here; any threading and the completion call are left to
        // runInitialSyncDeferred.
        runInitialSyncDeferred(onComplete)
    }

    fun fetchAndPersistNoteByRemoteId(
        noteRemoteId: String,
        onSuccess: (ZNote) -> Unit,
        onError: () -> Unit
    ) {
        // The check runs on the caller's thread before any coroutine starts, so onError may fire
        // synchronously and nothing is fetched.
        if (!noteRemoteId.isValidString()) {
            onError.invoke()
            return
        }
        viewModelScope.launch {
            // The task object is built and invoked with no arguments inside the launched
            // coroutine.
            FetchAndPersistNoteByRemoteId(this@ZSyncVM, noteRemoteId, onSuccess, onError)()
        }
    }

    // Stores a remotely fetched note card locally (creating its notebook when missing) and reloads it with its resources
    suspend fun persistNoteCardForRemoteOpen(noteCard: ZNNoteCard): ZNote {
        val notebookId = noteCard.notebookId
        // Notebook creation is skipped when the id fails isValidString or equals "-1". Otherwise a
        // notebook is created only when no local one maps to the remote id, so opening the same
        // note twice does not duplicate it. A missing ZUID falls back to an empty string.
        if (notebookId.isValidString() && notebookId != "-1") {
            if (zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookId) == null) {
                ConversionExtension.createNoteBook(
                    notebookId!!,
                    AccountUtil().getZUID() ?: "",
                    zEntityUCHelper,
                    zUseCaseDataHelper
                )
            }
        }
        val remoteNoteId = noteCard.notecardId
        // A null remote note id skips the lookup, so such a card is always created as a new local
        // note.
        val existingNote =
            if (remoteNoteId == null) null else zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteNoteId)
        var zNote: ZNote = if (existingNote == null) {
            ConversionExtension.createNoteCard(
                noteCard, false, storageUtils, zEntityUCHelper, userRepo, context
            ) {}
        } else {
            ConversionExtension.updateNoteCard(
                noteCard, context, AccountUtil().getZUID() ?: "", existingNote,
                zEntityUCHelper, zUseCaseDataHelper, userRepo
            ) {}
        }
        // A note without a local id is returned as converted, without resources, download or
        // reload.
        val noteId = zNote.id ?: return zNote
        // Resources are stored before the download and reload so the reload below can find them.
        persistEmbedResourcesForRemoteOpen(noteCard.embedResources, zNote)
        // The download is requested with empty callbacks, and its outcome is not checked before
        // the reload.
        zSyncUseCase.downloadNoteDeferred(noteId, {}, {})
        // The stored copy replaces the converted object when found; otherwise the converted note
        // is returned.
        val refreshedNote = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)
        if (refreshedNote != null) {
            zNote = refreshedNote
        }
        val resources = zResourceUseCase.getCurrentResourceForNoteId(noteId)
        // An empty resource list is not assigned, so whatever resources the note already carries
        // are kept.
        if (resources.isNotEmpty()) {
            zNote.resources = resources
        }
        return zNote
    }

    fun requestTranscriptRefetch(resourceId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire and forget: no callback reports whether the refetch request succeeded.
            zSyncUseCase.requestTranscriptRefetch(resourceId)
        }
    }

    fun importCardFromTextFile(filePath: String?, contentType: String?,
                               onSuccess: (() -> Unit)?,
                               onError: ((error: Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null path becomes an empty string, and File(path).name takes the last path
            // segment, for example "/storage/notes/a.zip" gives "a.zip".
            val path = filePath.orEmpty()
            importCardFromFileViaUds(path, File(path).name, contentType, onSuccess, onError)
        }
    }

    // Uploads the file with the device's version notes and suspends until the import reports back
    private suspend fun importCardFromFileViaUds(
        filePath: String,
        fileName: String,
        contentType: String?,
        onSuccess: (() -> Unit)?,
        onError: ((error: Any?, url: Any?) -> Unit)?
    ) {
        // URLEncoder turns a model such as "Pixel 7" into "Pixel+7". If encoding throws, the raw
        // model string is kept.
        var deviceModel = Build.MODEL ?: ""
        try {
            deviceModel = URLEncoder.encode(deviceModel, "utf-8")
        } catch (e: UnsupportedEncodingException) {
        }
        val versionNotesRequest = CardVersionNotesRequest(CardVersionNotes("Notebook", deviceModel, "Android"))
        // The extension check ignores case, so "Backup.ZIP" is sent as application/zip. Any other
        // name uses the caller's contentType, and a null contentType becomes an empty string
        // below.
        val uploadContentType = if (fileName.lowercase().endsWith(".zip")) "application/zip" else contentType
        // The caller suspends until one of the two callbacks resumes it. The isActive checks stop
        // a second resume, which would throw, and stop a resume after cancellation. The upload is
        // launched in viewModelScope, not as a child of this coroutine, so cancelling the waiting
        // caller does not stop it. If neither callback fires, the caller stays suspended until the
        // scope is cancelled.
        suspendCancellableCoroutine<TextFileImportResult> { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                // The same content type value is passed in two argument positions, and the result
                // value produced on resume is not used by the caller.
                importCardFromFileViaUdsLambda(
                    continuation, fileName, uploadContentType.orEmpty(), versionNotesRequest,
                    { error, url ->
                        onError?.invoke(error, url)
                        if (continuation.isActive) continuation.resume(TextFileImportResult(error))
                    },
                    uploadContentType.orEmpty(), filePath,
                    {
                        // The caller's callback runs before the suspended import resumes, so it
                        // sees the import as finished first.
                        onSuccess?.invoke()
                        if (continuation.isActive) continuation.resume(TextFileImportResult(null))
                    }
                )
            }
        }
    }

    /**
     * The shared launcher for HTML and Markdown exports: the transform receives the ids, path and
     * callbacks and decides which fetch to run.
     */
    fun exportNoteCardTextToFile(
        noteCardId: String?,
        noteBookId: String?,
        outputFilePath: String,
        transform: suspend (noteCardId: String?, noteBookId: String?, outputFilePath: String, onSuccess: ((String) -> Unit)?, onError: (() -> Unit)?) -> Unit,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        viewModelScope.launch {
            transform(noteCardId, noteBookId, outputFilePath, onSuccess, onError)
        }
    }

    /**
     * Launcher for the plain-text exports, which take no notebook id.
     */
    private fun exportNoteCardTxtToFileInternal(
        transform: suspend (noteCardId: String?, outputFilePath: String, onSuccess: ((String) -> Unit)?, onError: (() -> Unit)?) -> Unit,
        noteCardId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        viewModelScope.launch {
            transform(noteCardId, outputFilePath, onSuccess, onError)
        }
    }

    fun exportNoteCardTxtToFile(
        noteCardId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTxtToFileInternal(
            { id, path, success, error ->
                noteCardTxtExportRunner({ a, b, c -> zSyncUseCase.syncManager.getNoteCardTxt(a, b, c) },
                    id!!, path, { success?.invoke(it) }, { error?.invoke() })
            },
            noteCardId, outputFilePath, onSuccess, onError
        )
    }

    fun exportNoteCardHtmlToFile(
        noteCardId: String?,
        noteBookId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTextToFile(
            noteCardId,
            noteBookId,
            outputFilePath,
            { id, format, path, success, error ->
                ExportNoteCardTextTask({ a, b, c, d, e -> zSyncUseCase.syncManager.getNoteCardHtml(a, b, c, d, e) },
                    id!!, format!!, path, { success?.invoke(it) }, { error?.invoke() })()
            },
            onSuccess,
            onError
        )
    }

    fun exportNoteCardMarkdownToFile(
        noteCardId: String?,
        noteBookId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTextToFile(
            noteCardId,
            noteBookId,
            outputFilePath,
            { id, format, path, success, error ->
                ExportNoteCardTextTask({ a, b, c, d, e -> zSyncUseCase.syncManager.getNoteCardMarkdown(a, b, c, d, e) },
                    id!!, format!!, path, { success?.invoke(it) }, { error?.invoke() })()
            },
            onSuccess,
            onError
        )
    }

    fun exportSharedNoteCardTxtToFile(
        noteCardId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTxtToFileInternal(
            { id, path, success, error ->
                noteCardTxtExportRunner({ a, b, c -> zSyncUseCase.syncManager.getSharedNoteCardTxt(a, b, c) },
                    id!!, path, { success?.invoke(it) }, { error?.invoke() })
            },
            noteCardId, outputFilePath, onSuccess, onError
        )
    }

    fun exportSharedNoteCardHtmlToFile(
        noteCardId: String?,
        noteBookId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTextToFile(
            noteCardId,
            noteBookId,
            outputFilePath,
            { id, format, path, success, error ->
                ExportNoteCardTextTask({ a, b, c, d, e -> zSyncUseCase.syncManager.getSharedNoteCardHtml(a, b, c, d, e) },
                    id!!, format!!, path, { success?.invoke(it) }, { error?.invoke() })()
            },
            onSuccess,
            onError
        )
    }

    fun exportSharedNoteCardMarkdownToFile(
        noteCardId: String?,
        noteBookId: String?,
        outputFilePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        exportNoteCardTextToFile(
            noteCardId,
            noteBookId,
            outputFilePath,
            { id, format, path, success, error ->
                ExportNoteCardTextTask({ a, b, c, d, e -> zSyncUseCase.syncManager.getSharedNoteCardMarkdown(a, b, c, d, e) },
                    id!!, format!!, path, { success?.invoke(it) }, { error?.invoke() })()
            },
            onSuccess,
            onError
        )
    }

    suspend fun persistEmbedResourcesForRemoteOpen(
        embeddedResources: List<EmbeddedResourceResponse>?,
        zNote: ZNote?
    ) {
        // Null and empty lists return at once, so no lookups or saves happen.
        if (embeddedResources.isNullOrEmpty()) return
        var order = 0
        for (embeddedResource in embeddedResources) {
            // order is incremented before use, giving 1-based positions in list order; three
            // resources get 1, 2 and 3. The value is written back into each response object before
            // it is converted.
            order++
            embeddedResource.order = order
            val remoteResourceId = embeddedResource.resourceId
            // A resource without a remote id skips the lookup and is always created as new.
            val existing =
                if (remoteResourceId != null) zResourceUseCase.getResourceByRemoteId(remoteResourceId) else null
            if (existing == null) {
                // The created resource gets its order from the response object, which already
                // holds the new position.
                ConversionExtension.createResource(
                    embeddedResource,
                    zNote,
                    zResourceUseCase
                )
            } else {
                // An existing row is overwritten from the response, then re-linked to this note
                // and given the new position before saving, so a resource moved between notes
                // follows the current one.
                val resource: ZResource =
                    ConversionExtension.copyResource(embeddedResource, existing, zResourceUseCase)
                resource.zNote = zNote
                resource.order = order
                zResourceUseCase.saveResource(resource)
            }
        }
    }
}
