/*
 * Acts as the single entry point through which the app drives sync, and works in two ways. Methods
 * that take a model id, a Priority and usually a UDStatus hand the work to helper objects reached
 * through mSyncHelper, which record sync items whose results later reach the app through
 * syncAdapter. Methods ending in Deferred, and most other suspend methods, call the lazily built
 * NetworkAdapter at once and forward success and error callbacks, sometimes unwrapping the payload
 * or moving to a new coroutine scope. init must run first: it sets syncAdapter, which the lazy
 * SyncHelper and several fetches read, and builds the event handler that handleSyncEvents uses.
 * initialApiCallsDeferred and initialSyncCommands drive the first fetches, and a companion object
 * keeps one shared instance plus two process-wide flags.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.NetworkAdapter
import com.zoho.syncmanager.helper.SyncHelper
import kotlinx.coroutines.CoroutineScope
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import kotlinx.coroutines.launch
import com.zoho.notebook_api_kit.util.FileUtil
import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.FileResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.syncmanager.util.SyncType
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.syncmanager.helper.RepoHelper
import com.zoho.syncmanager.repo.SyncRepositoryImpl
import io.ktor.utils.io.ByteReadChannel
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse
import kotlinx.coroutines.Dispatchers
import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.IntegrationParticipantsResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.response.TweetDataList
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.Feature
import com.zoho.notebook_api_kit.response.OfferResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.di.initKoin
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.koin.core.KoinApplication
import org.koin.core.error.KoinApplicationAlreadyStartedException
import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncResisterProperties
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.syncmanager.repo.resetToDefault
import kotlin.jvm.internal.Ref

/**
 * Get instances through getInstance so that every caller shares the adapter, helpers and event
 * handler set up by init. A SyncManager built with its own constructor has none of these until
 * init is called on it as well.
 */
class SyncManager {

    /**
     * Assigned only inside init. Reading it earlier, directly or through the lazy mSyncHelper,
     * getNotesDeferred or getNotebooksDeferred, throws UninitializedPropertyAccessException.
     */
    lateinit var syncAdapter: BaseSyncAdapter
    /**
     * Built in init together with its own SharedDatabase. handleSyncEvents uses it, so events can
     * be handled only after init.
     */
    private lateinit var syncEventHandler: SyncEventHandler

    /**
     * The lambda runs once, on first access, and captures whatever syncAdapter holds at that
     * moment. Reassigning syncAdapter later, for example by a second init, does not rebuild the
     * helper, so the first adapter keeps receiving queued-sync results.
     */
    private val mSyncHelper: SyncHelper by lazy {
        SyncHelper(syncAdapter)
    }
    /**
     * Created on first use and then shared by every direct network call in this class, so
     * per-adapter state is common to all callers. clearActionsForLogout and beforeInitialSync
     * reach encryption data through it.
     */
    private val mNetworkAdapter: NetworkAdapter by lazy {
        NetworkAdapter()
    }

    /**
     * The state here is process-wide and shared by every SyncManager instance, not owned by one.
     */
    companion object {
        const val TAG: String = "SYNC_MANAGER"

        // Master Flag to know if Sync is Requested or not
        var PERFORM_SYNC: Boolean = false

        // Master Flag to know if Request for Moving Notes to Default Group is initiated or not
        var PERFORM_ACTION_ON_LOGOUT: Boolean = false

        /**
         * Null until the first getInstance call and never reset to null in this class, so the
         * first instance lives for the rest of the process.
         */
        private var mSyncManager: SyncManager? = null

        /**
         * The first call creates the instance and every later call returns that same object.
         * Creating it does not run init, which the caller still has to do once.
         */
        fun getInstance(): SyncManager {
            if (mSyncManager == null) {
                mSyncManager = SyncManager()
            }
            return mSyncManager!!
        }
    
    }

    // Full fetch: reloads user preferences, then queues the initial sync commands, both at immediate priority.
    private fun forceFullFetchAction(instance: SyncManager) {
        // Queues the user preference fetch before the initial commands. initialSyncCommands queues
        // getUserPreference again when the sign-up flag reads false, so the preference can be
        // requested twice, both at IMMEDIATE priority.
        instance.getUserPreference(DbUtil.Priority.IMMEDIATE)
        instance.initialSyncCommands(DbUtil.Priority.IMMEDIATE)
    }

    /**
     * Main manager class for the sync done in the sdk. It holds the sync adapter that receives the results
     * of the calls made to the server.
     */

    /**
     * Fetches the list of notebooks.
     * - **Success**: the response is handed to the notebook sync adapter, then [onSuccess] is called.
     * - **Error**: the error is handed to the notebook sync adapter, then [onFailed] is called.
     */
    suspend fun getAllNotebooks(scope: CoroutineScope,onSuccess: () -> Unit, onFailed: () -> Unit) {

        // The sort column comes from getNotebooksDeferred, which asks the user profile sync
        // adapter. The adapter's success handler gets null as its first argument. The adapter
        // always gets the result before onSuccess or onFailed runs, so those callbacks see
        // whatever the adapter has already stored.
        getNotebooksDeferred(successCallback = {
            println("SYNCKIT_LOG getAllNotebooks success")
            syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksSuccess(null, it)
            onSuccess()
            println("SYNCKIT_LOG getAllNotebooks save and called")
        }, errorCallback = {
            println("SYNCKIT_LOG getAllNotebooks failed")
            syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksFailure(it)
            onFailed()
        })
    }

    // Fetches the user password; on failure the password is also queued for a normal sync.
    internal suspend fun getSyncUserPassword(scope: CoroutineScope) {
        // The success and failure handlers are launched on the caller's scope with the IO
        // dispatcher. They run after this call returns, and cancelling that scope also cancels
        // them.
        getUserPasswordDeferred({
            scope.launch(ioDispatcher()) {
                syncUserPasswordFetchSuccess(this@SyncManager, it)
            }
        }, {
            // The retry is queued at IMMEDIATE priority before the failure handler is launched, so
            // the queued fetch exists even if that handler is cancelled.
            getUserPassWord(DbUtil.Priority.IMMEDIATE)
            scope.launch(ioDispatcher()) {
                syncUserPasswordFetchFailure(this@SyncManager, it)
            }
        })
    }

    /**
     * Builds one message from an ErrorResponse. An exception wins over a failures list, which wins
     * over the plain message. Example: with no exception and failures whose messages are "a" and
     * "b", the text becomes "Error while sending feedback\na\n\nb\n". Only sendFeedbackDeferred
     * routes errors here, which is why every branch begins with that wording.
     */
    private fun handleError(errorResponse: ErrorResponse, errorCallback : (String) -> Unit) {

        if (errorResponse.exception != null) {
            errorCallback.invoke("Error while sending feedback "+ errorResponse.exception?.message)
        } else if (errorResponse.failures != null) {
            var message = "Error while sending feedback"
            errorResponse.failures?.forEach { failure ->
                message += "\n" + failure.message + "\n"
            }
            errorCallback.invoke(message)
        } else {
            errorCallback.invoke("Error while sending feedback =  "+ errorResponse.message)
        }
    }

    /**
     * Returns true only when FileUtil.safeCopyFile reports success. expectedSize is passed through
     * to that copy unchanged. Once a non-empty temp path is given, every outcome tries to delete
     * the temp file, so the caller must not reuse it after this call. A failed delete after a good
     * copy still returns true.
     */
    suspend fun handleTempFileToFinalPathForDeferred(tempFilePath: String?, finalFilePath: String, expectedSize: Long? = null): Boolean {
        // A null or empty temp path returns false before any file is touched, so nothing is copied
        // or deleted.
        if (tempFilePath.isNullOrEmpty()) {
            println("TEMP_FILE_COPY_DEFERRED: No temp file path provided for final path $finalFilePath")
            return false
        }

        return try {
            println("TEMP_FILE_COPY_DEFERRED: Starting safe copy from $tempFilePath to $finalFilePath")

            val copyResult = FileUtil.safeCopyFile(tempFilePath, finalFilePath, expectedSize)

            if (copyResult) {
                println("TEMP_FILE_COPY_DEFERRED: Successfully copied file to $finalFilePath")

                // Only delete the temp file AFTER successful copy
                val deleteResult = FileUtil.deleteFile(tempFilePath)
                if (!deleteResult) {
                    println("TEMP_FILE_COPY_DEFERRED: Warning - Failed to delete temp file $tempFilePath")
                    // Don't fail the operation just because we couldn't delete the temp file
                }

                true
            } else {
                println("TEMP_FILE_COPY_DEFERRED: Failed to copy file to $finalFilePath")
                // If copy failed, try to clean up temp file
                FileUtil.deleteFile(tempFilePath)
                false
            }
        } catch (e: Exception) {
            println("TEMP_FILE_COPY_DEFERRED: Exception during copy to $finalFilePath - ${e.message}")
            // The cleanup runs in its own try, so a delete that throws is only logged. Any
            // Exception raised while copying ends as a false result, not as a thrown error.
            try {
                // If exception occurred, try to clean up temp file
                FileUtil.deleteFile(tempFilePath)
            } catch (cleanupEx: Exception) {
                println("TEMP_FILE_COPY_DEFERRED: Failed to clean up temp file on exception - ${cleanupEx.message}")
            }
            false
        }
    }

    /**
     * Called only from init, with the caller's koinInitiated callback. That callback runs when the
     * repository helper finishes resetting the sync items, not when init returns.
     */
    private fun resetSyncItemsToDefault(onFinished: () -> Unit) {
        mSyncHelper.mRepoHelper.resetSyncItems(onFinished)
    }

    /**
     * A direct network commit that records no sync item. The callbacks are plain, not suspend
     * functions, so they cannot suspend when the adapter invokes them.
     */
    suspend fun commitNoteDeferred(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        successCallback: (SuccessResponse<ZNNoteCard>) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().commitNote(
            noteCardId, noteCardRequest,attachment, successCallback, errorCallback
        )
    }

    /**
     * Uploads the given bytes under fileName together with the version request. The Markdown
     * variant below differs only in the adapter method it calls.
     */
    suspend fun createCardFromHtml(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getCommonNetworkAdapter()
            .createCardFromHtml(versionNotesRequest, attachment, fileName, success, error)
    }

    suspend fun createCardFromMarkdown(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getCommonNetworkAdapter()
            .createCardFromMarkdown(versionNotesRequest, attachment, fileName, success, error)
    }

    /**
     * The shared-note counterpart of commitNoteDeferred. Here the callbacks are suspend functions
     * and are passed to the adapter as they are.
     */
    suspend fun commitShareNoteDeferred(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().commitShareNote(
            noteCardId, noteCardRequest,attachment, success,error
        )
    }

    /**
     * Asks the server for a mind map of the note card. The result goes straight to the caller; no
     * sync item is created.
     */
    suspend fun createMindMapDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().createMindMap(noteCardId,success,error)
    }

    /**
     * Wraps the suspend callbacks in new lambdas. This behaves the same as passing them directly,
     * and the full SuccessResponse still reaches success.
     */
    suspend fun createNoteBoard(
        noteBoard: NoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteBoardNetworkAdapter().createNoteBoard(
            noteBoard, { success(it) }, { error(it) }
        )
    }

    /**
     * Adds a list to an existing note board. The list model is sent as given, and the response
     * describes the board list.
     */
    suspend fun createNoteBoardList(
        noteBoardId: String, boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteBoardNetworkAdapter().createNoteBoardList(
            noteBoardId,
            boardListModel,
            success, error
        )
    }

    /**
     * Attaches an integration request to the note card. The embedded resource response comes back
     * through success.
     */
    suspend fun createNoteCardForIntegration(
        noteCardId: String,
        streamingNoteIntegrationRequest: StreamingNoteIntegrationRequest,
        success: suspend (SuccessResponse<EmbeddedResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getIntegrationNetworkAdapter().createNoteCardForIntegration(
            noteCardId, streamingNoteIntegrationRequest,success, error
        )
    }

    /**
     * Only the inner NetworkResponse reaches successCallback. Status and headers on the
     * SuccessResponse wrapper are dropped, so callers cannot inspect them.
     */
    suspend fun createInactiveTokenDeferred(
        feature: String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getUserProfileNetworkAdapter()
            .createInactiveToken(feature, { successCallback(it.response) }, { errorCallback(it) })
    }

    /**
     * The adapter takes the notebook id before the note card id, the reverse of this method's
     * parameter order. Keep that in mind when changing either signature. The completing event goes
     * only to success; onProgress is not called for it.
     */
    suspend fun createFilesDeferred(
        noteCardId: String,
        noteBookId: String,
        createFileRequest: FileRequest,
        attachment: String,
        mimeType: String,
        success: (FileResponse) -> Unit,
        onProgress: (Int) -> Unit,
        error: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getResourceNetworkAdapter().createFiles(
            noteBookId,noteCardId, createFileRequest,attachment, mimeType,
            { response ->
                // Reports upload progress until the file response arrives
                if (response.isTransferCompleted) success(response.response) else onProgress(response.progress)
            },
            error
        )
    }

    /**
     * The adapter expects notebook id, attachment, request and prediction flag in that order. Only
     * the created ZNNoteCard reaches success, without the response wrapper.
     */
    suspend fun createNoteDeferred(
        noteCardRequest: NoteCardRequest,
        notebookId: String,
        attachment: String,
        predictNotebook: Boolean,
        success: (ZNNoteCard) -> Unit,
        error: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().createNote(
            notebookId,attachment,
            noteCardRequest,
            predictNotebook,
            { success(it.response) }, { error(it) }
        )
    }

    /**
     * Queued through the group helper. priority defaults to NORMAL, but udStatus has no default
     * and must be chosen by the caller.
     */
    fun createGroup(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteGroupSyncHelper.createGroup(modelId,priority,udStatus)
    }

    /**
     * Hands the note card model id to the note card helper, which records the create sync item. No
     * network call is made here.
     */
    fun createNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteCardSyncHelper.createNoteCard(modelId,priority,udStatus)
    }

    /**
     * Same queuing pattern as createNote, but through the notebook helper.
     */
    fun createNoteBook(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteBookSyncHelper.createNoteBook(modelId,priority,udStatus)
    }

    /**
     * Passes only the model id. Priority and status are left to the cover helper.
     */
    fun createCover(modelId: Long) {
        mSyncHelper.mCoverSyncHelper.createCover(modelId)
    }

    /**
     * OCR creation is queued through the resource helper, not the note card helper.
     */
    fun createOcr(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.createOCR(modelId,priority,udStatus)
    }

    /**
     * Queued through the reminder helper with the given priority and status.
     */
    fun createReminder(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mReminderSyncHelper.createReminder(modelId,priority,udStatus)
    }

    /**
     * Tag association for the given model is queued through the resource helper, not the tag
     * helper.
     */
    fun associateTags(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.associateTags(modelId,priority,udStatus)
    }

    /**
     * Like associateTags, but calls the helper method meant for tagging notes, with the same three
     * arguments.
     */
    fun associateTagWithNotes(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.associateTagWithNotes(modelId,priority,udStatus)
    }

    /**
     * Adds the items one by one in list order through addNewSyncItem, so the extra dependency rule
     * is applied to each item. An empty list does nothing.
     */
    fun addSyncItems(models: List<SYNC_CAPSULE>) {
        models.forEach { model ->
            addNewSyncItem(model)
        }
    }

    fun addNewSyncItem(model: SYNC_CAPSULE) {
        /**
         * Add TAG as dependency for Notes
         */
        mSyncHelper.mRepoHelper.addNewSyncItem(model)
        // Only sync type 901 triggers a second item, built from 927 through getSyncCapsule. It is
        // added after the original, so the original is always stored first, and every other sync
        // type adds exactly one item.
        if (model.sync_type == 901L) {
            mSyncHelper.mRepoHelper.addNewSyncItem(927L.getSyncCapsule())
        }
    }

    /**
     * Stops the repository helper's observation of sync items. clearActionsForLogout calls this
     * first.
     */
    fun cancelObservingSyncItems() {
        mSyncHelper.mRepoHelper.cancelObservingSyncItems()
    }

    /**
     * Counts pending items that belong to the categories checked here. Items of type 601 count
     * through isUserPreferenceUpdated, and the when counts the cover, note, notebook, group,
     * reminder and tag code sets. None of these sets overlap each other or 601, so each item adds
     * at most one. Example: pending types [601, 301, 999] give 2, and an empty queue gives 0.
     */
    suspend fun checkForPendingSyncForSignOut() : Int {
        var totalActionLeft = 0
        getAllPendingSyncItems().forEach { item ->
            if (item.sync_type.toInt().isUserPreferenceUpdated()) totalActionLeft++
            when {
                item.sync_type.toInt().isNoteBook() ||
                        item.sync_type.toInt().isNoteGroup() ||
                        item.sync_type.toInt().isNote() ||
                        item.sync_type.toInt().isReminder() ||
                        item.sync_type.toInt().isTag() ||
                        item.sync_type.toInt().isCover() -> totalActionLeft++
                else -> {}
            }
        }
        return totalActionLeft
    }

    /**
     * Initializes encryption, if needed, on an IO coroutine before the initial sync.
     */
    fun beforeInitialSync() {
        // Encryption setup runs in a new, independent IO scope. This method returns at once, and
        // the caller can neither wait for nor cancel the setup.
        CoroutineScope(ioDispatcher()).launch {
            mNetworkAdapter.getResourceNetworkAdapter().initializeEncryptionIfNeeded()
        }
    }

    /**
     * Runs four steps in order: stop observing, delete sync items, delete sync preferences, then
     * clear the encryption data held by the common adapter. None of these calls is awaited here,
     * so work inside the helpers may still be running when this returns.
     */
    fun clearActionsForLogout() {
        cancelObservingSyncItems()
        mSyncHelper.mRepoHelper.deleteSyncItems()
        mSyncHelper.mRepoHelper.deleteSyncPreferences()
        mNetworkAdapter.getCommonNetworkAdapter().clearEncryptionData()
    }

    /**
     * Only the inner NetworkResponse reaches successCallback, and the error is forwarded
     * unchanged.
     */
    suspend fun blockUserDeferred(
        emailId: String,
        successCallback: (response: NetworkResponse) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getUserProfileNetworkAdapter()
            .blockUser(emailId, { successCallback(it.response) }, { errorCallback(it) })
    }

    /**
     * Unlike most payment calls here, both callbacks are plain functions, and the full
     * SuccessResponse is handed through.
     */
    suspend fun IAPPlans(
        action: String, apiSubscriptionJson: APISubscription,
        successCallback: (response: SuccessResponse<NetworkResponse>) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getPaymentsNetworkAdapter()
            .IAPPlans(action, apiSubscriptionJson, successCallback, errorCallback)
    }

    /**
     * Both callbacks are suspend functions and are passed to the payment adapter without wrapping.
     */
    suspend fun cancelTrial(
        success: suspend (SuccessResponse<NetworkResponse>)-> Unit,
        error: suspend (ErrorResponse)-> Unit
    ) {
        mNetworkAdapter.getPaymentsNetworkAdapter().cancelTrial(success,error)
    }

    //SyncPurpose- Resource:Create
    //Where to use this API:User Adds resource to NoteCard
    //Expected Behaviour:Create Sync Item for Resource gets added and the resource gets created
    fun createResource(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.createResource(modelId, priority, udStatus)
    }

    //SyncPurpose- Resource:Create
    //Where to use this API:User Adds resource to NoteCard
    //Expected Behaviour:Resource gets added
    //Resource is added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createResourceDeferred(
        noteCardId: String,
        noteBookId: String,
        createResourceRequest: ResourceRequest,
        attachment: String,
        fileName: String,
        mimeType: String,
        success: (ResourceResponse) -> Unit,
        onProgress: (Int) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // One adapter event can carry progress, a response, or both. When both are present
        // progress is reported first, then success. Events with a null response report only
        // progress. The adapter takes notebook id before note card id, and attachment before the
        // request.
        mNetworkAdapter.getResourceNetworkAdapter().createResource(
            noteBookId,
            noteCardId,
            attachment,
            createResourceRequest,
            fileName,
            mimeType,
            { response ->
                response.progress?.let { onProgress(it) }
                response.response?.let { success(it) }
            },
            { error(it) },
        )
    }

    //SyncPurpose- Resource:Create Mindmap
    //Where to use this API:User Creates Mindmap for a resource
    //Expected Behaviour:Resource mindmap gets added
    //MindMap added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().createResourceMindMap(
            noteCardId,
            resourceId,
            success,
            error
        )
    }

    //SyncPurpose- Resource:Create Mindmap
    //Where to use this API:User Creates Mindmap for a resource inside the shared notebook
    //Expected Behaviour:Resource mindmap gets added
    //MindMap added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createSharedResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().createSharedResourceMindMap(
            noteCardId,
            resourceId,
            success,
            error
        )
    }

    //SyncPurpose- User:Create Subscription for guest
    //Expected Behaviour:Subscription for the guest user is created
    //SUCCESS/ERROR callback is returned
    suspend fun createSubscriptionForGuest(
        apiSubscription:APISubscription,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getPaymentsNetworkAdapter().createSubscriptionForGuest(
            apiSubscription,
            success,
            error
        )
    }

    //SyncPurpose- Tag:Create
    //Where to use this API:User Creates a new Tag
    //Expected Behaviour:Creates Sync item for the tag cration and creates the tag
    fun createTag(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mTagSyncHelper.createTag(modelId, priority, udStatus)
    }

    //SyncPurpose- User:CreateUserPassword
    //Where to use this API:User Adds a new password
    //Expected Behaviour:The user's password is created
    //SUCCESS/ERROR callback is returned
    suspend fun createUserPasswordDeferred(
        userPassword: ZNUserPassword,
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the ZNUserPassword inside the response reaches successCallback.
        mNetworkAdapter.getUserProfileNetworkAdapter().createUserPassword(
            userPassword,
            { successCallback(it.response) },
            { errorCallback(it) },
        )
    }

    //SyncPurpose- NoteCard:DELETE Committed Note
    //Where to use this API:User deletes a committed note
    //Expected Behaviour:Committed note gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteCommittedNoteDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().deleteCommittedNote(
            noteCardId,
            success,
            error
        )
    }

    //SyncPurpose- Cover:Delete
    //Where to use this API:User Deletes Cover
    //Expected Behaviour:Creates SYnc item for Cover deletion and Deletes the Cover
    fun deleteCover(modelId: Long) {
        mSyncHelper.mCoverSyncHelper.deleteCover(modelId)
    }

    //SyncPurpose- Cover:Delete
    //Where to use this API:User Deletes Cover
    //Expected Behaviour:Cover gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteCoverDeferred(
        coverId: String,
        successCallback: (DeleteCoverResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Unwraps to DeleteCoverResponse. The cover is removed on the server only; no sync item is
        // touched.
        mNetworkAdapter.getCoverNetworkAdapter().deleteCover(
            coverId,
            { successCallback(it.response) },
            { errorCallback(it) },
        )
    }

    //SyncPurpose- User:Consent Delete
    //Where to use this API:User Deletes EmailInId
    //Expected Behaviour:EmailInId gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteEmailInConsent(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getUserProfileNetworkAdapter().deleteEmailIn(
            success,
            error
        )
    }

    //SyncPurpose- Group:DELETE
    //Where to use this API:User Deletes Group
    //Expected Behaviour:Group gets deleted
    fun deleteGroup(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Takes no UDStatus, so the group helper chooses the status it records.
        mSyncHelper.mNoteGroupSyncHelper.deleteGroup(modelId, priority)
    }

    //SyncPurpose- NoteCard:Delete
    //Where to use this API:User Deletes a Note
    //Expected Behaviour:The note card gets deleted
    fun deleteNote(modelId: Long, udStatus: TableColumnValues.UDStatus) {
        // No priority is passed, so the note card helper's own default applies. udStatus is passed
        // by name.
        mSyncHelper.mNoteCardSyncHelper.deleteNoteCard(modelId, udStatus = udStatus)
    }

    //SyncPurpose- NoteBoard:delete note board
    //Where to use this API:User deleting note board
    //Expected Behaviour:the note board will be deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteNoteBoard(
        noteBoardId: String,
        success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteBoardNetworkAdapter().deleteNoteBoard(
            noteBoardId,
            { success(it) },
            { error(it) }
        )
    }

    //SyncPurpose- NoteBoard:delete note board list
    //Where to use this API:User deleting note board list
    //Expected Behaviour:the note board list will be deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteBoardNetworkAdapter().deleteNoteBoardList(
            noteBoardId,
            noteBoardListId,
            success,
            error
        )
    }

    //SyncPurpose- Notebook:Delete
    //Where to use this API:User Delete Notebook
    //Expected Behaviour:Creates Sync Item for Notebook and deletes the notebook
    fun deleteNoteBook(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteBookSyncHelper.deleteNoteBook(modelId, priority, udStatus)
    }

    /**
     * Only the model id is passed; priority and status are left to the helper.
     */
    fun deleteNoteFromTrash(modelId: Long) {
        mSyncHelper.mNoteCardSyncHelper.deleteNoteFromTrash(modelId)
    }

    /**
     * Priority defaults to NORMAL. No status is passed.
     */
    fun deleteNoteGroupFromTrash(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteGroupSyncHelper.deleteNoteGroupFromTrash(modelId, priority)
    }

    /**
     * Same shape as deleteNoteGroupFromTrash, but through the notebook helper.
     */
    fun deleteNotebookFromTrash(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteBookSyncHelper.deleteNotebookFromTrash(modelId, priority)
    }

    //SyncPurpose- NoteCard:delete Org Share
    //Where to use this API:User deleted Org Share
    //Expected Behaviour:Org share of the note gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteOrgShareDeferred(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().deleteOrgShare(
            notebookId,
            noteCardId,
            success,
            error
        )
    }

    //SyncPurpose- Deletes the Sync Item
    //Where to use this API:User deletes Sync item
    //Expected Behaviour:Sync item is deleted
    suspend fun deleteSyncItem(model: SYNC_CAPSULE) {
        // Suspends until the repository helper returns, unlike deleteSyncItemNotSuspended, which
        // starts the delete and returns at once.
        mSyncHelper.mRepoHelper.deleteSyncItem(model)
    }

    // modelType: 1 note, 2 group, 3 notebook, 4 resource, 6 tag
    suspend fun deleteSyncItemForModelId(modelId: Long, modelType: Int) {
        // A null result from the lookup deletes nothing. Each item is matched only against the
        // category picked by modelType, and any other modelType value, such as 5, deletes nothing.
        // Example: modelType 3 with one notebook-type item and one note-type item deletes only the
        // notebook one.
        val list = mSyncHelper.mRepoHelper.getSyncItemsById(modelId)
        list?.let { list ->
            for (item in list) {
                if (modelType == 3 && SyncType.isNotebookSyncType(item.sync_type.toInt())) {
                    // Deletions run one after another, and each is awaited before the next item is
                    // checked.
                    deleteSyncItem(item)
                } else if (modelType == 1 && SyncType.isNoteSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 2 && SyncType.isGroupSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 6 && SyncType.isTagSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 4 && SyncType.isResourceSyncType(item.sync_type.toInt())
                ) {
                    deleteSyncItem(item)
                }
            }
        }
    }

    //SyncPurpose- Deletes the Sync Item Not SUSPENDED
    //Where to use this API:User deletes Sync item
    //Expected Behaviour:Sync item is deleted
    fun deleteSyncItemNotSuspended(model: SYNC_CAPSULE) {
        // Starts the delete in a new IO scope and returns before it finishes. Callers that must
        // see the item gone should use deleteSyncItem.
        CoroutineScope(ioDispatcher()).launch {
            mSyncHelper.mRepoHelper.deleteSyncItem(model)
        }
    }

    //SyncPurpose- Deletes the Key Sync Preference
    //Where to use this API:User deletes Key Sync preference
    //Expected Behaviour:Sync Preference Key is deleted
    fun deleteSyncPreferenceByKey(key: String) {
        // Removes one stored preference by key. Other preferences are kept.
        mSyncHelper.mRepoHelper.deleteSyncPreferenceByKey(key)
    }

    //SyncPurpose- Tag:Delete
    //Where to use this API:User Deletes Tag
    //Expected Behaviour:Creates the Sync Item for Tag deletion and Deletes the Tag
    fun deleteTag(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mTagSyncHelper.deleteTag(modelId, priority)
    }

    //SyncPurpose- User:DeleteUserPassword
    //Where to use this API:User Removes password
    //Expected Behaviour:User's password is Deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteUserPasswordDeferred(
        password:String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The password is sent as given, and only the inner NetworkResponse reaches
        // successCallback.
        mNetworkAdapter.getUserProfileNetworkAdapter().deleteUserPassword(
            password,
            { successCallback(it.response) },
            { errorCallback(it) }
        )
    }

    /**
     * Queues a fetch of all note groups.
     */
    fun getAllCollections(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteGroupSyncHelper.getAllNoteGroups(priority)
    }

    /**
     * url and filePath are passed by name to the common adapter. The whole SuccessResponse
     * carrying the byte channel reaches successCallback.
     */
    suspend fun downloadCommonFont(
        url: String,
        filePath: String,
        successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ){
        val networkAdapter = mNetworkAdapter.getCommonNetworkAdapter()
        networkAdapter.downloadCommonFont(url = url, filePath = filePath, success = {
            successCallback(it)
        }, error = {
            errorCallback(it)
        })
    }

    /**
     * Goes through the resource adapter's UD server download. The success response carries a
     * ByteReadChannel that the caller reads.
     */
    suspend fun downloadExportDataDeferred(
        service: String,
        resourceId: String,
        udsRequest: UDsRequest,
        successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getResourceNetworkAdapter()
        networkAdapter.downloadFromUDServer(service, resourceId, udsRequest, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    /**
     * A null password is turned into an empty string before the call, and the default is already
     * empty. Example: password = null sends "".
     */
    suspend fun downloadNoteDeferred(
        noteBookId: String,
        noteCardId: String,
        password: String? = "",
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteCardNetworkAdapter()
        networkAdapter.downloadNote(noteBookId, noteCardId, (password ?: ""), {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    /**
     * Downloads a note that someone shared with this user. Only the note card id is needed, with
     * no notebook id.
     */
    suspend fun downloadNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteSharedToMe(noteCardId, {
            success(it)
        }, {
            error(it)
        })
    }

    /**
     * Downloads one specific version of a note. The version string is passed to the adapter
     * unchanged.
     */
    suspend fun downloadNoteFromVersionDeferred(
        notebookId: String,
        noteCardId: String,
        version: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteFromVersion(notebookId, noteCardId, version, {
            success(it)
        }, {
            error(it)
        })
    }

    /**
     * Shared-with-me version download. The callbacks are plain functions, unlike the non-shared
     * variant above.
     */
    suspend fun downloadNoteFromVersionSharedToMeDeferred(
        noteCardId: String,
        version: String,
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteFromVersionSharedToMe(noteCardId, version, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    /**
     * Queued note download. The note card helper records the sync item with the given priority and
     * status.
     */
    fun downloadNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteCardSyncHelper.downloadNote(modelId, priority, udStatus)
    }

    /**
     * Queues a download of a note shared with this user, through a separate helper method from
     * downloadNote.
     */
    fun downloadSharedNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteCardSyncHelper.downloadSharedNoteCard(modelId, priority, udStatus)
    }

    /**
     * Queues a download of the note's HTML form instead of its regular content.
     */
    fun downloadHtmlForNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteCardSyncHelper.downloadHtmlForNote(modelId, priority, udStatus)
    }

    /**
     * Queued through the resource helper. The status must be supplied.
     */
    fun downloadDocsFile(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.downloadDocsFile(modelId,priority, udStatus)
    }

    /**
     * udStatus defaults to DOWNLOAD here, while most sibling download methods require it.
     */
    fun downloadThumbnail(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD){
        mSyncHelper.mResourceSyncHelper.downloadThumbnail(modelId,priority, udStatus)
    }

    fun downloadResource(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.mResourceSyncHelper.downloadResource(modelId,priority, udStatus)
    }

    fun downloadSharedResource(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.mResourceSyncHelper.downloadSharedResource(modelId,priority, udStatus)
    }

    /**
     * Transcript downloads are queued through the network sync helper, not the resource helper.
     */
    fun downloadTranscript(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNetworkSyncHelper.downloadTranscript(modelId,priority, udStatus)
    }

    /**
     * Queues the smart content download through the resource helper.
     */
    fun downloadSmartContentContent(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.downloadSmartContent(modelId, priority, udStatus)
    }

    /**
     * Status defaults to DOWNLOAD, as in downloadThumbnail.
     */
    fun downloadShareNoteSmartContent(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD){
        mSyncHelper.mResourceSyncHelper.downloadShareNoteSmartContent(modelId, priority, udStatus)
    }

    fun downloadSharedResourceThumbnail(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.mResourceSyncHelper.downloadSharedResourceThumbnail(modelId, priority, udStatus)
    }

    /**
     * Status defaults to DOWNLOAD, but downloadPublicCover below requires the caller to pass it.
     */
    fun downloadCover(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD) {
        mSyncHelper.mCoverSyncHelper.downloadCover(modelId, priority, udStatus)
    }

    fun downloadPublicCover(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mCoverSyncHelper.downloadPublicCover(modelId, priority, udStatus)
    }

    /**
     * Queues a download for a URL resource through the resource helper.
     */
    fun downloadUrl(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.mResourceSyncHelper.downloadUrl(modelId, priority, udStatus)
    }

    /**
     * Queued OCR download through the resource helper.
     */
    fun downloadOcr(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.downloadOcr(modelId, priority, udStatus)
    }

    suspend fun editTagsDeferred(
        tagId: String,
        znTag: ZNTag,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit){
        val networkAdapter = mNetworkAdapter.getTagNetworkAdapter()
        // The full SuccessResponse is forwarded through re-wrapped suspend lambdas.
        networkAdapter.editTags(tagId,znTag, {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun getAIPromptsDeferred(
        success: suspend (SuccessResponse<AIPromptResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteBookAINetworkAdapter()
        // Takes no input. Prompt data comes back in an AIPromptResponse.
        networkAdapter.getAIPrompts( {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun detectLanguageDeferred(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getNoteBookAINetworkAdapter()
        // The translate request is used as input for language detection. The result arrives as an
        // IAResponse.
        networkAdapter.detectLanguage(translateRequest, {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun downloadResourceActivityDeferred(
        noteBookId: String,
        noteCardId: String,
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getResourceNetworkAdapter()
        // Returns the activity as a String response for the given notebook and note card.
        networkAdapter.downloadResourceActivity(noteBookId, noteCardId, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    suspend fun downloadSharedResourceDeferred(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getResourceNetworkAdapter()
        // Partial transfer events are dropped and no progress is reported. Both callbacks run in
        // new IO scopes, so they fire after this method may have returned, and the caller cannot
        // cancel them.
        networkAdapter.downloadSharedResource(noteCardId,resourceId,filePath, { response ->
            // Hand the result over only once the whole file has been received
            if (response.isTransferCompleted) {
                CoroutineScope(ioDispatcher()).launch {
                    success(response)
                }
            }
        }, {
            CoroutineScope(ioDispatcher()).launch {
                error(it)
            }
        } )
    }

    suspend fun enableEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getUserProfileNetworkAdapter()
        // Takes no arguments, and the full response wrapper is forwarded to success.
        networkAdapter.enableEmailIn({
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadPremiumMov(
        name: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getPaymentsNetworkAdapter()
        // The response carries a ByteReadChannel. The caller must read it to get the file.
        networkAdapter.downloadPremiumMov(name, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun enableTrial(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = mNetworkAdapter.getPaymentsNetworkAdapter()
        // The plan id is passed through unchanged.
        networkAdapter.enableTrial(notebookPlanId, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadResourceFromUDServerSuspended(
        url:String,
        service:String,
        resourceId:String,
        filePath: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        progress: (Int) -> Unit,
        error: suspend (ErrorResponse) -> Unit){

        val networkAdapter = mNetworkAdapter.getResourceNetworkAdapter()
        // Every success event, partial or complete, is handed to the five-argument overload of
        // this method together with progress, filePath and both callbacks. error goes straight to
        // the adapter.
        networkAdapter.downloadResourceFromUDServer(url,
            service, resourceId, filePath, uDsRequest, { response ->
            // The download lands in a temp file; it is moved to filePath before success fires.
            downloadResourceFromUDServerSuspended(response, progress, filePath, success, error)
        }, error)
    }

    /**
     * Resets the sync counts first and clears the stored sync preferences once that reset has
     * finished, so the initial fetches run again.
     */
    fun forceFullFetch(){
        mSyncHelper.mRepoHelper.resetCountInSyncPreferences(
            resetCompleted = {
                mSyncHelper.mRepoHelper.deleteSyncPreferences()
            }
        )
    }

    /**
     * Resets counts only for the notebook fetch. resetCompleted is empty, so unlike forceFullFetch
     * the stored sync preferences are kept.
     */
    fun forceNotebookFullFetch(){
        mSyncHelper.mRepoHelper.resetCountInSyncPreferences(
            fullFetchType = SyncRepositoryImpl.ResetFullFetch.NOTEBOOK,
            resetCompleted = {}
        )
    }

    /**
     * Queued through the trash helper. It takes no model id or priority.
     */
    fun emptyTrash(){
        mSyncHelper.mTrashSyncHelper.emptyTrash()
    }

    /**
     * offset is passed to the network helper, which queues the conflict fetch from that position.
     */
    fun getAllConflicts(offset: Int, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNetworkSyncHelper.getAllConflicts(offset, priority)
    }

    /**
     * Queues the cover list fetch.
     */
    fun getAllCovers(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mCoverSyncHelper.getCovers(priority)
    }

    suspend fun getAllCoversDeferred(
        offset: Int,
        limit: Int,
        successCallback: (CoverListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // success is unwrapped and called inline from the adapter. error runs later on its own
        // scope, so the error callback can fire after this function has returned.
        mNetworkAdapter.getCoverNetworkAdapter().getCovers(
            offset, limit,
            success = {
                successCallback(it.response)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    // The callback runs on a fresh Default-dispatcher scope, not the caller's, so
                    // cancelling the caller does not stop it.
                    errorCallback(it)
                }
            }
        )
    }

    suspend fun getAllNoteBoards(
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Offset, limit and sort column go to the adapter unchanged.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getAllNoteBoards(
            offset,
            limit,
            sortColumn,
            { success(it) },
            { error(it) }
        )
    }

    /**
     * Queues a fetch of all notebooks at the given priority.
     */
    fun getAllNoteBooks(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteBookSyncHelper.getAllNoteBooks(priority)
    }

    /**
     * Same name as the internal suspend getAllNotes further down. This overload only queues a sync
     * item and calls no network adapter.
     */
    fun getAllNotes(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteCardSyncHelper.getAllNotes(priority)
    }

    /**
     * Queues the fetch of notes shared by this user.
     */
    fun getAllNotesSharedByMe(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mNoteCardSyncHelper.getAllNotesSharedByMe(priority)
    }

    suspend fun getAllPendingSyncItems(): List<SYNC_CAPSULE> {
        // Reads the pending queue as a list. checkForPendingSyncForSignOut counts over this
        // result.
        return mSyncHelper.mRepoHelper.getAllPendingSyncItemsAsList()
    }

    /**
     * Queues a fetch of all reminders at the given priority.
     */
    fun getAllReminders(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mReminderSyncHelper.getAllReminders(priority)
    }

    suspend fun getAllResources(
        offset: Int,
        limit: Int,
        sortColumn: String,
        includeShare: Boolean?,
        resourceType: String,
        success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Resources are listed through the note board adapter. includeShare may be null and is
        // passed on as is.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getAllResources(
            offset, limit, sortColumn, includeShare, resourceType, { success(it) }, { error(it) },
        )
    }

    fun getAllSortOrder(
        stringExtra: String,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: TableColumnValues.UDStatus,
    ) {
        // stringExtra is passed to the custom sort helper unchanged.
        mSyncHelper.mCustomSortSyncHelper.getAllSortOrder(
            stringExtra, priority, udStatus
        )
    }

    /**
     * Queues a fetch of all tags at the given priority.
     */
    fun getAllTags(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mTagSyncHelper.getAllTags(priority)
    }

    suspend fun getAppVersionDeferred(
        appId: String,
        platform: String,
        successCallback: (AppVersionResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getCommonNetworkAdapter().getAppVersion(appId, platform, {
            // This assumes the payload is an AppVersionResponse; any other type throws
            // ClassCastException inside the adapter's success path.
            successCallback(it.response)
        }, {
            // The error callback runs in a new Default-dispatcher scope, so it is not tied to the
            // caller's coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                errorCallback(it)
            }
        })

    }

    suspend fun getAppVersionDetailDeferred(
        appId: String,
        platform: String,
        appVersion: String,
        locale: String?,
        includeChangeLog: Boolean,
        success: suspend (SuccessResponse<AppVersionDetailResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // All arguments, including a null locale, go to the adapter unchanged.
        mNetworkAdapter.getCommonNetworkAdapter().getAppVersionDetail(
            appId,
            platform,
            appVersion,
            locale,
            includeChangeLog,
            success,
            error,
        )
    }

    suspend fun getBlockedUsersDeferred(
        successCallback: (UserListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the UserListResponse reaches successCallback. The error runs asynchronously on
        // Default.
        mNetworkAdapter.getUserProfileNetworkAdapter().getBlockedUsers(
            success = {
                successCallback(it.response)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    errorCallback(it)
                }
            }
        )
    }

    suspend fun getBoardListDetails(
        noteBoardId: String,
        boardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Fetches one list inside a board. Both ids are required.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getBoardListDetails(
            noteBoardId, boardListId, success, error,
        )
    }

    suspend fun getChatCompletionDeferred(
        action: String,
        content: Content,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // A single-response completion, made through a different adapter from the streaming
        // getChatCompletionStream below.
        mNetworkAdapter.getZiaNetworkAdapter().getChatCompletion(action, content, success, error)
    }

    suspend fun getChatCompletionStream(
        action: String,
        content: Content,
        onChunk: suspend (StreamingChunkResponse) -> Unit,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // The three callbacks are passed through unchanged. How many chunks arrive, and when the
        // final response comes, is left to the adapter.
        mNetworkAdapter.getNoteBookAINetworkAdapter().getChatCompletionStream(
            action, content, onChunk, onFinalResponse, error
        )
    }

    suspend fun getClientZIDDeferred(
        feature: String,
        successCallback: (ZUIDForFeatureResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The success payload is unwrapped. The error hops to a Default scope, as in
        // getBlockedUsersDeferred.
        mNetworkAdapter.getUserProfileNetworkAdapter().getClientZID(feature, success = {
            successCallback(it.response)
        }, error = {
            CoroutineScope(Dispatchers.Default).launch {
                errorCallback(it)
            }
        })
    }

    suspend fun getCollaboratorsDeferred(
        success: suspend (SuccessResponse<CollaboratorsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Takes no arguments; the full response wrapper is forwarded.
        mNetworkAdapter.getCommonNetworkAdapter().getCollaborators(success, error)
    }

    suspend fun getCommonFonts(
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // The font list comes back as a String response.
        mNetworkAdapter.getCommonNetworkAdapter().getCommonFonts(success, error)
    }

    suspend fun getContactsDeferred(
        query: String,
        success: suspend (SuccessResponse<ContactListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Sends at most 26 characters of the query. Example: a 30-character query sends its first
        // 26, and shorter or empty queries go unchanged.
        mNetworkAdapter.getUserProfileNetworkAdapter().getContacts(
            query.take(26),
            success, error
        )
    }

    fun getCoverThumbnail(
        modelId: Long,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: TableColumnValues.UDStatus,
    ) {
        // Queued cover thumbnail fetch. The caller must pass the status.
        mSyncHelper.mCoverSyncHelper.getCoverThumbnail(modelId, priority, udStatus)
    }

    fun getCurrentPlan(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued through the payments helper.
        mSyncHelper.mPaymentsSyncHelper.getCurrentPlan(priority)
    }

    suspend fun getCurrentPlanDeferred(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<CurrentPlanListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Both flags go to the payment adapter unchanged.
        mNetworkAdapter.getPaymentsNetworkAdapter().getCurrentPlan(
            action,
            includeExpiredPlans,
            includePurchasePlatform,
            success,
            error,
        )
    }

    suspend fun getDetailOfNotebookSharedToMeDeferred(
        notebookId: String,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // includeShareCreate is passed through and decides what the adapter asks for about shares.
        mNetworkAdapter.getNotebookNetworkAdapter().getDetailOfNotebookSharedToMe(
            notebookId,
            includeShareCreate,
            success,
            error,
        )
    }

    suspend fun getDetailOfWhiteBoardSharedToMeDeferred(
        whiteBoardId: String,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // The whiteboard counterpart of getDetailOfNotebookSharedToMeDeferred.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().getDetailOfWhiteBoardSharedToMe(
            whiteBoardId,
            includeShareCreate,
            success,
            error,
        )
    }

    suspend fun getDetailsOfNoteBoardSharedToMeDeferred(
        noteBoardId: String,
        successCallback: (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // successCallback gets the whole response, not only the payload. The error callback runs
        // asynchronously.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getDetailsOfNoteBoardSharedToMe(
            noteBoardId = noteBoardId,
            success = {
                successCallback(it)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    errorCallback(it)
                }
            }
        )
    }

    suspend fun getDownloadServerDomain(
        successCallback: (UDSResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Unwraps to UDSResponse. The error runs on a new Default scope.
        mNetworkAdapter.getResourceNetworkAdapter().getDownloadServerDomain(
            success = {
                successCallback(it.response)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    errorCallback(it)
                }
            }
        )
    }

    fun getEmailInAddress(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // The queued form goes through the network helper. getEmailInAddressDeferred calls the
        // common adapter directly.
        mSyncHelper.mNetworkSyncHelper.getEmailInAddress(priority)
    }

    suspend fun getEmailInAddressDeferred(
        success: suspend (SuccessResponse<EmailInAddressResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        mNetworkAdapter.getCommonNetworkAdapter().getEmailInToAddress(success, error)
    }

    fun getEmailInStatus(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued through the user profile helper.
        mSyncHelper.mUserProfileSyncHelper.getEmailInStatus(priority)
    }

    fun getEmailList(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        mSyncHelper.mUserProfileSyncHelper.getEmailList(priority)
    }

    suspend fun getEmailListInNotesDeferred(
        successCallback: (EmailListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The email list payload is unwrapped, and the error is delivered asynchronously.
        mNetworkAdapter.getUserProfileNetworkAdapter().getEmailList(success = {
            successCallback(it.response)
        }, error = {
            CoroutineScope(Dispatchers.Default).launch {
                errorCallback(it)
            }
        })
    }

    fun getEmbedDetails(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued embed detail fetch through the resource helper.
        mSyncHelper.mResourceSyncHelper.getEmbedDetails(modelId, priority, udStatus)
    }

    /**
     * This is the manager class which acts as a central point of access for the sync process
     */
    /**
     * A Suspend function used to perform a GET operation to fetch the status of the GoogleKeep migration
     * @param successCallback : Returning the MigrationStatusResponse in case of success response,
     * @param errorCallback : Returning the ErrorResponse in case of failure
     */
    suspend fun getGoogleKeepMigrationStatusDeferred(
        successCallback: (response: MigrationStatusResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // The adapter may hand a null response. The safe call then passes null to successCallback
        // instead of throwing.
        mNetworkAdapter.getCommonNetworkAdapter().getGoogleKeepMigrationStatus(
            { successCallback(it?.response) }, { errorCallback(it) }
        )
    }

    /**
     * A Suspend function used to perform a GET operation to fetch the status of the Evernote migration
     * @param successCallback : Returning the MigrationStatusResponse in case of success response,
     * @param errorCallback : Returning the ErrorResponse in case of failure
     */
    suspend fun getEvernoteMigrationStatusDeferred(
        successCallback: (response: MigrationStatusResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // Same null handling as the migration status call above, but through a separate adapter
        // method.
        mNetworkAdapter.getCommonNetworkAdapter().getEvernoteMigrationStatus(
            { successCallback(it?.response) }, { errorCallback(it) }
        )
    }

    /**
     * This function is used to get the list of latest tweets
     */
    suspend fun getLatestTweets(
        success: suspend (response: SuccessResponse<TweetDataList>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Both callbacks accept null and are passed through unchanged.
        mNetworkAdapter.getCommonNetworkAdapter().getLatestTweets(
           success, error
        )
    }

    /**
     * This function is used to get the users installation id.
     * */
    fun getInstallationId(priority: Priority = Priority.NORMAL) {
        // Queued form. The same name is also used by the internal suspend overload that takes a
        // CoroutineScope.
        mSyncHelper.mNetworkSyncHelper.getInstallationId(priority)
    }

    /**
     * A Suspend function used to perform a GET operation to fetch InstallationId
     * @param successCallback : Returning the InstallationResponse in case of success response,
     * @param errorCallback : Returning the ErrorResponse in case of failure
     */
    suspend fun getInstallationIdDeferred(
        successCallback: (response: InstallationResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // A null response from the adapter becomes a null InstallationResponse for the caller.
        mNetworkAdapter.getCommonNetworkAdapter().getInstallationId(
            { successCallback(it?.response) }, { errorCallback(it) }
        )
    }

    /**
     * This function is used to start the export process
     *
     * @param exportType Type of the export to start
     */
    suspend fun getExportDataDeferred(
        exportType: String,
        successCallback: (response: ExportResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // Starts an export of the given type. Only the inner ExportResponse, possibly null, is
        // forwarded.
        mNetworkAdapter.getCommonNetworkAdapter().exportData(
            exportType,
            { successCallback(it?.response) },
            { errorCallback(it) }
        )
    }

    /**
     * This function is used to get the status of the export process
     */
    suspend fun getExportStatusDeferred(
        successCallback: (response: ExportResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // Polls the export status. It takes no arguments.
        mNetworkAdapter.getCommonNetworkAdapter().exportDataStatus(
            { successCallback(it?.response) },
            { errorCallback(it) }
        )
    }

    /**
     * This function is used to get the IAP page url
     * @param darkMode If the dark mode is enabled pass {True} if not then pass false.
     * @param language Language select by the user
     * @param country Country code selected by the user
     */
    suspend fun getIapPage(
        platform: String,
        darkMode: Boolean,
        language: String?,
        country: String?,
        apiPriceDetails: APIPriceDetails,
        success: suspend (response: SuccessResponse<String?>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // language and country may be null. The price details go with them unchanged.
        mNetworkAdapter.getPaymentsNetworkAdapter().getIapPageUrl(
            platform,
            darkMode,
            language,
            country, apiPriceDetails,
            success,
            error
        )
    }

    suspend fun getGuestFeatureTemplate(
        platform: String,
        planName: String,
        success: suspend (response: SuccessResponse<FeatureTemplateListResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Both platform and plan name are needed to pick the template.
        mNetworkAdapter.getPaymentsNetworkAdapter().getGuestFeatureTemplate(
            platform,
            planName,
            success,
            error
        )
    }

    /**
     * This function is used to get the list of feature consumption details
     */
    suspend fun getFeatureConsumptions(
        success: suspend (response: SuccessResponse<FeatureConsumptionListResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Returns the consumption list without any filter.
        mNetworkAdapter.getPaymentsNetworkAdapter().getFeatureConsumptions(
            success,
            error
        )
    }

    suspend fun getFeatureStatus(
        feature: String,
        success: suspend (response: SuccessResponse<FeatureStatusResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Calls the same adapter method as getFeatureStatusDeferred, but hands over the full
        // response wrapper instead of the payload.
        mNetworkAdapter.getUserProfileNetworkAdapter().getFeatureStatus(
            feature,
            success,
            error
        )
    }

    suspend fun getFeatureTemplateDeferred(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        successCallback: suspend (response: SuccessResponse<FeatureTemplateListResponse>?) -> Unit,
        errorCallback: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Mirrors getCurrentPlanDeferred's flags, but asks for feature templates.
        mNetworkAdapter.getPaymentsNetworkAdapter().getFeatureTemplate(
            action,
            includeExpiredPlans,
            includePurchasePlatform,
            successCallback,
            errorCallback
        )
    }

    suspend fun getFeatureStatusDeferred(
        feature: String,
        successCallback: (response: FeatureStatusResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // Only the inner FeatureStatusResponse, which may be null, reaches successCallback.
        mNetworkAdapter.getUserProfileNetworkAdapter().getFeatureStatus(
            feature,
            { successCallback(it?.response) },
            { errorCallback(it) }
        )
    }

    /**
     * This function is used to get the list of note board covers.
     *
     * @param filter filter applied to the covers
     * @param includePublic flag to determine if public covers are included
     * @param includeCoverThumb flag to determine if thumbnail of cover image is required
     */
    suspend fun getNoteBoardCovers(
        filter: String,
        includePublic: Boolean,
        includeCoverThumb: Boolean,
        success: suspend (response: SuccessResponse<CoverListResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // All three flags go to the adapter unchanged.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getNoteBoardCovers(
            filter,
            includePublic,
            includeCoverThumb,
            { success(it) },
            { error(it) }
        )
    }

    suspend fun getInsideNoteBoardList(
        noteBoardId: String,
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (response: SuccessResponse<NoteBoardInsideListResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Returns the adapter call's Unit result; no data comes back through the return value.
        return mNetworkAdapter.getNoteBoardNetworkAdapter().getInsideNoteBoardList(
            noteBoardId,
            offset,
            limit,
            sortColumn,
            success,
            error
        )
    }

    /**
     * This function is used to get the detailed information about a specific notebook.
     * @param noteBoardId unique id of the notebook for fetching detailed information
     */
    suspend fun getNoteBoardPreview(
        noteBoardId: String,
        success: suspend (response: SuccessResponse<NoteBoardModel>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Preview of one board. The result arrives only through the callbacks.
        return mNetworkAdapter.getNoteBoardNetworkAdapter().getNoteBoardPreview(
            noteBoardId,
            { success(it) },
            { error(it) }
        )
    }

    fun getListOfNotes(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        // Queued through the note card helper for the given model.
        mSyncHelper.mNoteCardSyncHelper
            .getListOfNotes(modelId, priority, udStatus)
    }

    suspend fun getNoteActivities(
        notebookId: String,
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (response: SuccessResponse<NoteActivitiesResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Paged by offset and limit. Both are passed unchanged.
        return mNetworkAdapter.getNoteCardNetworkAdapter().getNoteActivities(
            notebookId,
            noteCardId,
            offset,
            limit,
            success,
            error
        )
    }

    suspend fun getNoteActivitiesFromNoteShareToMe(
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (response: SuccessResponse<NoteActivitiesResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // The shared-with-me form needs no notebook id.
        return mNetworkAdapter.getNoteCardNetworkAdapter().getNoteActivitiesFromNoteShareToMe(
            noteCardId,
            offset,
            limit,
            success,
            error
        )
    }

    suspend fun getMindMapDeferred(
        noteCardId: String,
        success: suspend (response: SuccessResponse<MindMapResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Reads an existing mind map instead of creating one as createMindMapDeferred does.
        return mNetworkAdapter.getNoteCardNetworkAdapter().getMindMap(
            noteCardId,
            success,
            error
        )
    }

    fun getMindMap(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: UDStatus) {
        // Queued form of the mind map fetch.
        mSyncHelper.mNoteCardSyncHelper.getMindMap(modelId, priority, udStatus)
    }

    fun getFeatureDetails(priority: Priority = Priority.NORMAL) {
        // Queued through the payments helper.
        mSyncHelper.mPaymentsSyncHelper.getFeatureDetails(priority)
    }

    suspend fun getFeatureMetaForUser(
        ownerZuid: String,
        successCallback: suspend (response: SuccessResponse<FeatureTemplateListResponse>?) -> Unit,
        errorCallback: suspend (response: ErrorResponse?) -> Unit
    ) {
        // Re-wraps the callbacks for the template lookup by owner.
        return mNetworkAdapter.getPaymentsNetworkAdapter().getFeatureTemplateForUser(
            ownerZuid,
            { successCallback(it) }, { errorCallback(it) }
        )
    }

    suspend fun getFlightDetailsDeferred(
        name: String,
        category: String,
        success: (suspend (response: SuccessResponse<ByteReadChannel>?) -> Unit),
        progress: ((response: Int) -> Unit),
        error: (suspend (response: ErrorResponse?) -> Unit)
    ) {
        // Only success and error are passed to the adapter. success gets the whole response with
        // its channel.
        return mNetworkAdapter.getSmartContentNetworkAdapter().getFlightDetails(
            name,
            category,
            { response ->
                success(response)
            },
            error
        )
    }

    suspend fun getFileResourceDetailDeferred(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        successCallback: (response: SuccessResponse<ZNResourceDetail?>?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // The whole SuccessResponse, which may be null, is forwarded.
        return mNetworkAdapter.getResourceNetworkAdapter().getFileResourceDetail(
            noteBookId,
            noteCardId,
            resourceId,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun getImageFromIaDeferred(
        query: String,
        success: suspend (response: SuccessResponse<ByteReadChannel?>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        // The image comes back as a nullable ByteReadChannel inside the response.
        return mNetworkAdapter.getNoteBookAINetworkAdapter().getImageFromIa(
            query,
            success,
            error
        )
    }

    suspend fun getIntegrationParticipants(
        integrationId: String,
        serviceType: String,
        success: (suspend (response: SuccessResponse<IntegrationParticipantsResponse>) -> Unit),
        error: (suspend (response: ErrorResponse) -> Unit)
    ) {
        // Both ids go to the integration adapter unchanged.
        return mNetworkAdapter.getIntegrationNetworkAdapter().getIntegrationParticipants(
            integrationId,
            serviceType,
            success,
            error
        )
    }

    suspend fun getInAppNotifications(
        countryCode: String,
        language: String,
        success: (suspend (response: SuccessResponse<InAppResponse?>?) -> Unit),
        error: (suspend (response: ErrorResponse?) -> Unit)
    ) {
        // Country code and language are passed through unchanged.
        return mNetworkAdapter.getCommonNetworkAdapter().getInAppNotifications(
            countryCode,
            language,
            success,
            error
        )
    }

    suspend fun getExponentialHours(): Int? {
        // Whatever the repository stores is passed back, including null.
        return mSyncHelper.mRepoHelper.getExponentialHours()
    }

    suspend fun getLastSyncFetchedTime(): Long? {
        // Returns the stored time as a nullable Long, without conversion.
        return mSyncHelper.mRepoHelper.getLastSyncFetchedTime()
    }


    fun getNoteBookDetail(modelId: Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        // Queued notebook detail fetch.
        mSyncHelper.mNoteBookSyncHelper.getNoteBookDetail(modelId,priority,udStatus)
    }

    suspend fun getNoteCardMarkdown(noteCardId:String, format:String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess:suspend (SuccessResponse<ByteReadChannel>) -> Unit, error:suspend (ErrorResponse)->Unit){
        // Two success paths exist. Which of success or zipSuccess fires depends on the adapter's
        // handling of format.
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardMarkdown(noteCardId,format,success,zipSuccess,error)

    }

    fun getNoteDetail(modelId:Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL,udStatus:TableColumnValues.UDStatus){
        // Queued note detail fetch.
        mSyncHelper.mNoteCardSyncHelper.getNoteDetail(modelId,priority,udStatus)
    }

    fun getNoteGroupDetail(modelId:Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        // Queued group detail fetch.
        mSyncHelper.mNoteGroupSyncHelper.getNoteGroupDetail(modelId,priority,udStatus)
    }

    fun getNoteReminders(modelId:Long,  priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus:TableColumnValues.UDStatus){
        // Queues a reminder fetch for one note through the note card helper.
        mSyncHelper.mNoteCardSyncHelper.getNoteReminders(modelId,priority,udStatus)
    }

    fun getNoteTags(modelId:Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL,udStatus:TableColumnValues.UDStatus){
        // Queues a tag fetch for one note through the note card helper.
        mSyncHelper.mNoteCardSyncHelper.getNoteTags(modelId,priority,udStatus)
    }

    fun getNotesInCollection( priority: DbUtil.Priority = DbUtil.Priority.NORMAL){
        // Queues a fetch of notes in collections. It takes no model id.
        mSyncHelper.mNoteGroupSyncHelper.getNotesInCollection(priority)
    }

    fun getNotesInGroups(modelId:Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL,udStatus:TableColumnValues.UDStatus){
        // Queued through the note card helper for the given group model.
        mSyncHelper.mNoteCardSyncHelper.getNotesInGroups(modelId,priority,udStatus)
    }

    fun getNotesInsideSharedNotebook(modelId:Long,priority: DbUtil.Priority = DbUtil.Priority.NORMAL,udStatus:TableColumnValues.UDStatus){
        // Queued through the notebook helper's offline shared notes method.
        mSyncHelper.mNoteBookSyncHelper.getSharedOfflineNotesInNotebook(modelId,priority,udStatus)
    }

    fun getPhoneNumber(priority: DbUtil.Priority = DbUtil.Priority.NORMAL){
        // Queued through the network helper.
        mSyncHelper.mNetworkSyncHelper.getPhoneNumber(priority)
    }

    suspend fun getNoteCardTxt(noteCardId:String, success: suspend (SuccessResponse<String>) -> Unit, error:suspend (ErrorResponse)->Unit){
        // Plain-text export of one note card.
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardTxt(noteCardId,success,error)
    }

    /**
     * Fetches only the first page: 50 notebooks from offset 0, sorted by the fixed column
     * "Notebook.LastModifiedTime". getNotebooksDeferred instead reads the user's sort column.
     */
    suspend fun getNoteBooksDeferred(successCallback: (NoteBookListResponse)->Unit, errorCallback: (ErrorResponse)->Unit){
        // Callers get only the response payload: the SuccessResponse wrapper is unwrapped to
        // its response before successCallback runs.
        mNetworkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(50,sortColumn = "Notebook.LastModifiedTime",viewType = "Notebook.Grid"  ,saveState =  false, offset =  0, success = { successCallback.invoke(it.response) }, error = { errorCallback.invoke(it) })
    }

    suspend fun getNoteCardHtml(noteCardId:String, format:String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess:suspend (SuccessResponse<ByteReadChannel>) -> Unit, error:suspend (ErrorResponse)->Unit){
        // Same two-path success handling as getNoteCardMarkdown.
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardHtml(noteCardId, format, success, zipSuccess, error)
    }

    suspend fun getNotesDeferred(successCallback: suspend (NoteCardListResponse)->Unit, errorCallback: suspend (ErrorResponse)->Unit){
            syncAdapter.userProfileSyncAdapter().let {
                // The sort column is read from the user profile sync adapter, so syncAdapter must
                // be set.
                val sort = it.getSortColumn(SortColumn.NOTES)
            // Asks for the first 10 notes from offset 0, including shared notes and without smart
            // details. Only the NoteCardListResponse reaches successCallback.
            mNetworkAdapter.getNoteCardNetworkAdapter().getAllNotes(limit = 10, sortColumn = sort, viewType = "Notecard.List", state = false, offset = 0, smartDetails = false, includeShared = true, success = { successCallback.invoke(it.response) }, error = { errorCallback.invoke(it) })
            }

    }

    suspend fun getNotesInNoteBookSharedToMeDeferred(notebookId:String, limit:Int, offset:Int, sortColumn:String, favourite:Boolean, reminderResources:Boolean, noteTypes:String, success:suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error:suspend (ErrorResponse) -> Unit){
        // All paging and filter arguments are passed through unchanged.
        mNetworkAdapter.getNoteCardNetworkAdapter().getNotesInNoteBookSharedToMe(notebookId, limit, offset, sortColumn, favourite, reminderResources, noteTypes, success, error)
    }

    suspend fun getNotesInsideCollectionSharedToMeDeferred(collectionId:String, limit:Int, offset:Int,sortColumn:String,favorite:Boolean,reminderResources:Boolean,noteTypes:String,resourceType:String,isSaveOfflineNotes:Boolean, success:suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error:suspend (ErrorResponse) -> Unit){
        // isSaveOfflineNotes and the other filters are passed through unchanged.
        mNetworkAdapter.getCollectionNetworkAdapter().getNotesInsideCollectionSharedToMe(collectionId, limit, offset, sortColumn, favorite, reminderResources, noteTypes, resourceType, isSaveOfflineNotes, { success.invoke(it) }, { error.invoke(it) })
    }

    suspend fun getNotesSharedToMeDeferred(successCallback: (NoteCardListResponse)->Unit, errorCallback: (ErrorResponse)->Unit){
        // First page only: 30 notes from offset 0. The payload is unwrapped.
        mNetworkAdapter.getNoteCardNetworkAdapter().getNotesSharedToMe(limit =  30, offset =  0 , success= { successCallback.invoke(it.response) }, error= { errorCallback.invoke(it) })
    }

    suspend fun getOcrResourceDeferred(noteBookId:String, noteCardId:String, resourceId:String,ocrResourceId:String, successCallback:(SuccessResponse<ByteReadChannel>)->Unit, errorCallback:(ErrorResponse)->Unit){
        // The OCR content arrives as a ByteReadChannel inside the response.
        mNetworkAdapter.getResourceNetworkAdapter().getOcrResource(noteBookId, noteCardId, resourceId, ocrResourceId, { successCallback.invoke(it) }, { errorCallback.invoke(it) })
    }

    // Currently does nothing.
    suspend fun getNoteBookDetailsIfNotPresent(priority: DbUtil.Priority = DbUtil.Priority.NORMAL,udStatus: TableColumnValues.UDStatus){
    }

    suspend fun getOnenoteMigrationStatusDeferred(successCallback:(MigrationStatusResponse)->Unit, errorCallback:(ErrorResponse)->Unit){
        // Unlike the two migration calls above, the callbacks here take non-null values.
        mNetworkAdapter.getCommonNetworkAdapter().getOnenoteMigrationStatus(success= { successCallback.invoke(it.response) }, error= { errorCallback.invoke(it) })
    }

    suspend fun getNotebooksDeferred(successCallback: suspend (NoteBookListResponse)->Unit, errorCallback: suspend (ErrorResponse)->Unit){
        syncAdapter.userProfileSyncAdapter().let {
                // Uses the user's notebook sort column from the profile sync adapter.
                val sort = it.getSortColumn(SortColumn.NOTEBOOKS)
            // Fetches the first 50 notebooks from offset 0 with state saving off. getAllNotebooks
            // routes through here.
            mNetworkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(50,sortColumn = sort,viewType = "Notebook.Grid"  ,saveState =  false, offset =  0, success = { successCallback.invoke(it.response) }, error = { errorCallback.invoke(it) })
            }
    }

    suspend fun getNoteDetailDeferred(noteCardId:String,success:suspend (SuccessResponse<ZNNoteCard>)->Unit,error:suspend (ErrorResponse)->Unit){
        // Callbacks are passed by name.
        mNetworkAdapter.getNoteCardNetworkAdapter().getNoteDetail(noteCardId,success= success,error= error)
    }

    suspend fun getNoteVersionDeferred(notebookId:String,noteCardId:String,limit:Int,offset:Int,success:suspend (SuccessResponse<VersionListResponse>)->Unit,error:suspend (ErrorResponse)->Unit){
        // Paged version list for one note.
        mNetworkAdapter.getNoteCardNetworkAdapter().getNoteVersion(notebookId, noteCardId, limit, offset, success, error)
    }

    /**
     * Returns pending items whose sync type is in the given list. An empty list matches what the
     * repository decides.
     */
    suspend fun getPendingSyncItemIdBySyncType(syncType:List<Long>): List<SYNC_CAPSULE>
     = mSyncHelper.mRepoHelper.getPendingSyncItemIdBySyncType(syncType)

    /**
     * Like the method above, but also narrowed to one model id.
     */
    suspend fun getPendingSyncItemBySyncTypeAndModelId(syncType:List<Long>, modelId:Long): List<SYNC_CAPSULE>
     = mSyncHelper.mRepoHelper.getPendingSyncItemBySyncTypeAndModelId(syncType,modelId)

    ///
    ///
    /// NoteCardNetworkAdapter functions
    ///
    suspend fun getSanitizedContent(notebookId: String, noteCardId: String, divBlockId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // divBlockId picks the block to sanitize within the note.
        mNetworkAdapter.getNoteCardNetworkAdapter().getSanitizedContent(notebookId, noteCardId, divBlockId, success, error)
    }

    suspend fun getSanitizedContentForSharedNote(noteCardId: String, divBlockId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Shared form, needing no notebook id.
        mNetworkAdapter.getNoteCardNetworkAdapter().getSanitizedContentForSharedNote(noteCardId, divBlockId, success, error)
    }

    suspend fun getShareNoteDetailDeferred(noteCardId: String,
        includeDownloadUrl: Boolean,
        includeShareCreate: Boolean,
        successCallback: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        errorCallback: suspend (ErrorResponse) -> Unit) {
        // Both flags are passed through. Callbacks are re-wrapped with no change in behaviour.
        mNetworkAdapter.getNoteCardNetworkAdapter().getDetailsOfNoteSharedToMe(noteCardId, includeDownloadUrl,
            includeShareCreate,
            { successResponse -> successCallback(successResponse) },
            { errorResponse -> errorCallback(errorResponse) })
    }

    suspend fun getResourceMindMapDeferred(noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reads an existing resource mind map.
        mNetworkAdapter.getNoteCardNetworkAdapter().getResourceMindMap(noteCardId, resourceId, success, error)
    }

    ///
    ///
    /// PaymentsNetworkAdapter functions
    ///
    suspend fun getPlanDetail(platformPlanCode: String, language: String, country: String, successCallback: (SuccessResponse<PlanDetailResponse>) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        // Payment details for one plan code in the given language and country.
        mNetworkAdapter.getPaymentsNetworkAdapter().getPlanDetail(platformPlanCode, language, country, successCallback, errorCallback)
    }

    suspend fun getPromoOffers(country: String, platform: String, bannerUrl: String?, success: suspend (SuccessResponse<OfferResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // bannerUrl may be null.
        mNetworkAdapter.getPaymentsNetworkAdapter().getPromoOffers(country, platform, bannerUrl, success, error)
    }

    suspend fun getPlanDetailForFeatureId(planGroupName: String, featureId: String, language: String, country: String, success: suspend (SuccessResponse<Feature>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Looks up the feature in the named plan group.
        mNetworkAdapter.getPaymentsNetworkAdapter().getPlanDetailForFeatureId(planGroupName, featureId, language, country, success, error)
    }

    // endregion

    // region SmartContentNetworkAdapter functions
    suspend fun getRecipeLinksDeferred(category: String, successCallback: (SuccessResponse<SupportedDomainsResponse>) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        // Supported recipe domains for the category.
        mNetworkAdapter.getSmartContentNetworkAdapter().getRecipeLinks(category, successCallback, errorCallback)
    }

    // endregion

    // region CommonNetworkAdapter functions
    suspend fun getRegisteredDeviceListDeferred(successCallback: (RegisteredDeviceListResponse) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        // Only the RegisteredDeviceListResponse reaches successCallback.
        mNetworkAdapter.getCommonNetworkAdapter().getRegisteredDeviceList({ response -> successCallback(response.response) }, { errorResponse -> errorCallback(errorResponse) })
    }

    suspend fun getPhoneNumberDeferred(country: String, success: suspend (SuccessResponse<PhoneNumberResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The phone number for the given country.
        mNetworkAdapter.getCommonNetworkAdapter().getPhoneNumber(country, success, error)
    }

    suspend fun getSharedNoteCardHtml(noteCardId: String, format: String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Shared form of getNoteCardHtml, with the same two success paths.
        mNetworkAdapter.getCommonNetworkAdapter().getSharedNoteCardHtml(noteCardId, format, success, zipSuccess, error)
    }

    suspend fun getSharedNoteCardMarkdown(noteCardId: String, format: String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Shared form of getNoteCardMarkdown.
        mNetworkAdapter.getCommonNetworkAdapter().getSharedNoteCardMarkdown(
            noteCardId,
            format,
            success,
            zipSuccess,
            error
        )
    }

    suspend fun getSharedNoteCardTxt(noteCardId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Shared form of getNoteCardTxt.
        mNetworkAdapter.getCommonNetworkAdapter().getSharedNoteCardTxt(noteCardId, success, error)
    }

    // endregion

    // region ResourceNetworkAdapter functions
    fun getResourceDetail(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued resource detail fetch.
        mSyncHelper.mResourceSyncHelper.getResourceDetail(modelId, priority, udStatus)
    }

    /**
     * @method getResourceDetailDeferred.
     * @param noteBookId Notebook unique identifer.
     * @param noteCardId Notecard unique identifer.
     * @param resourceId Resource unique identifer.
     */
    suspend fun getResourceDetailDeferred(noteBookId: String,
        noteCardId: String,
        resourceId: String,
        successCallback: (SuccessResponse<ZNResourceDetail>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit) {
        // The full response wrapper reaches successCallback.
        mNetworkAdapter.getResourceNetworkAdapter().getResourceDetail(
            noteBookId,
            noteCardId,
            resourceId,
            successCallback,
            errorCallback
        )
    }

    suspend fun getResourceFromVersionDeferred(noteBookId: String,
        noteCardId: String,
        resourceId: String,
        versionId: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        progress: (Int) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        // One success stream carries both partial and finished transfers. A response that is not
        // yet complete is reported only as an Int through progress. success gets the response only
        // once isTransferCompleted is true, so callers must not expect the channel before then.
        mNetworkAdapter.getResourceNetworkAdapter().getResourceFromVersion(noteBookId, noteCardId, resourceId, versionId,
            { successResponse ->
                if (successResponse.isTransferCompleted) {
                    // Runs only for the completed event. Earlier events never reach success.
                    success(successResponse)
                } else {
                    // Progress events carry an Int, which is forwarded as is.
                    progress(successResponse.progress)
                }
            }, error)
    }

    /**
     * @method getResourceDeferred.
     * @param noteBookId Notebook unique identifer.
     * @param noteCardId Notecard unique identifer.
     * @param filePath Path to store the downloaded file.
     */
    suspend fun getResourceDeferred(noteBookId: String,
        noteCardId: String,
        filePath: String,
        resourceId: String,
        successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit) {
        // The adapter takes resourceId before filePath, the reverse of this method's parameter
        // order. Events that are not complete are ignored, and no progress is reported.
        mNetworkAdapter.getResourceNetworkAdapter().getResource(noteBookId,
            noteCardId,
            resourceId,
            filePath,
            { successResponse ->

                // Hand the finished transfer off to the IO dispatcher
                if (successResponse.isTransferCompleted) {
                    // The transfer is handled in a new, independent scope on the IO dispatcher, so
                    // successCallback runs after this function has already returned. The caller
                    // cannot cancel it, and a failure inside ResourceDeferredFileHandler does not reach
                    // the caller's coroutine or errorCallback.
                    CoroutineScope(ioDispatcher()).launch {
                        // The handler is built and invoked at once. It receives filePath and
                        // successCallback, so any delivery to the caller happens inside it.
                        ResourceDeferredFileHandler(this@SyncManager, successResponse, filePath, successCallback)()
                    }
                }
            },
            errorCallback)
    } // endregion

    // region NotebookNetworkAdapter functions
    fun getSharedDetailOfNotebookSharedToMe(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued share details of a notebook shared with this user.
        mSyncHelper.mNoteBookSyncHelper.getSharedDetailOfNotebookSharedToMe(modelId, priority, udStatus)
    }

    suspend fun getSharedDetailOfNotebookSharedToMeDeferred(notebookId: String, success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Direct form of the share detail fetch.
        mNetworkAdapter.getNotebookNetworkAdapter().getSharedDetailOfNotebookSharedToMe(notebookId, success, error)
    } // endregion

    // region CollectionNetworkAdapter functions
    suspend fun getSharedNoteGroupDetailDeferred(collectionId: String, includeShareCreate: Boolean, successCallback: suspend (SuccessResponse<ZNNoteCard>) -> Unit, errorCallback: suspend (ErrorResponse) -> Unit) {
        // Callbacks are re-wrapped. The result type is ZNNoteCard even though a collection id is
        // given.
        mNetworkAdapter.getCollectionNetworkAdapter().getSharedNoteGroupDetail(collectionId, includeShareCreate, { successResponse -> successCallback(successResponse) }, { errorResponse -> errorCallback(errorResponse) })
    } // endregion

    // region WhiteBoardNetworkAdapter functions
    suspend fun getSharedDetailOfWhiteBoardSharedToMeDeferred(whiteBoardId: String, success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Whiteboard share details.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().getSharedDetailOfWhiteBoardSharedToMe(whiteBoardId, success, error)
    }

    // endregion

    // region NetworkSyncHelper Functions
    fun getRecentlyAccessedSyncItems(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queues the recently accessed items fetch through the network helper.
        mSyncHelper.mNetworkSyncHelper.getRecentlyAccessedSyncItems(priority)
    }

    // endregion
    // region NoteCardSyncHelper and ReminderSyncHelper Functions
    fun getResourceMindMap(noteId: Long, resourceId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Needs both the note and the resource model ids. The helper method name differs from this
        // one.
        mSyncHelper.mNoteCardSyncHelper.getMindMapForResource(noteId, resourceId, priority, udStatus)
    }

    fun getSharedNoteDetail(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD) {
        // Status defaults to DOWNLOAD.
        mSyncHelper.mNoteCardSyncHelper.getSharedNoteDetail(modelId, priority, udStatus)
    }

    fun getRemindersForSmartContent(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD) {
        // Status defaults to DOWNLOAD. The reminders are queued through the reminder helper.
        mSyncHelper.mReminderSyncHelper.getRemindersForSmartContent(modelId, priority, udStatus)
    } // endregion

    /**
     * Gets Shared Collection ShareDetails
     */

    fun getSharedNoteGroupShareDetail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        // Queued group share details. The helper method is spelled with lowercase "group".
        mSyncHelper.mNoteGroupSyncHelper.getSharedNotegroupShareDetail(modelId,priority,udStatus)
    }

    suspend fun getSharedNoteGroupShareDetailDeferred(collectionId: String, successCallback:(SuccessResponse<PrivateSharedUserResponse>)->Unit, errorCallback:(ErrorResponse)->Unit) {
        // Calls the collection adapter's shared-to-me share details method.
        mNetworkAdapter.getCollectionNetworkAdapter().getShareDetailsOfCollectionSharedToMe(collectionId,{ successCallback(it) },{ errorCallback(it) })
    }

    suspend fun getSharedNoteMindMapDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Passes the suspend lambdas through unchanged, so the adapter may invoke them from
        // inside its own coroutine.
        mNetworkAdapter.getNoteCardNetworkAdapter().getSharedNoteMindMap(noteCardId, success, error)
    }

    fun getSharedNoteReminders(modelId: Long, priority: Priority = Priority.NORMAL){
        // Takes no status. The reminder helper picks it.
        mSyncHelper.mReminderSyncHelper.getSharedNoteReminders(modelId,priority)
    }

    /**
     * Gets Shared notecard ShareDetails
     */
    fun getSharedNoteShareDetail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        // Queued share details for a shared note.
        mSyncHelper.mNoteCardSyncHelper.getSharedNoteShareDetail(modelId,priority,udStatus)
    }

    /**
     * Gets Shared notecard ShareDetails
     */
    suspend fun getSharedNoteShareDetailDeferred(noteCardId: String, successCallback:(SuccessResponse<PrivateSharedUserResponse>)->Unit, errorCallback:(ErrorResponse)->Unit){
        // Calls the note card adapter's getSharedDetails.
        mNetworkAdapter.getNoteCardNetworkAdapter().getSharedDetails(noteCardId,{ successCallback(it) },{ errorCallback(it) })
    }

    fun getSharedNoteTags(modelId: Long, priority: Priority = Priority.NORMAL) {
        // Queued through the tag helper. It takes no status.
        mSyncHelper.mTagSyncHelper.getSharedNoteTags(modelId, priority)
    }

    /**
     * Gets Shared and Unshared Private NoteBook Details
     */

    fun getSharedNotebookDetail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus){
        // Queued through the notebook helper.
        mSyncHelper.mNoteBookSyncHelper.getSharedNotebookDetail(modelId,priority,udStatus)
    }

    fun getSharedNotegroupDetail(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: TableColumnValues.UDStatus
    ) {
        // Queued through the group helper.
        mSyncHelper.mNoteGroupSyncHelper.getSharedNotegroupDetail(modelId, priority, udStatus)
    }

    /**
     * Gets Shared Offline NoteCards in a NoteGroup
     */

    fun getSharedOfflineNotesInNoteGroup(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued through the group helper's offline shared notes method.
        mSyncHelper.mNoteGroupSyncHelper.getSharedOfflineNotesInNoteGroup(modelId,priority,udStatus)
    }

    /**
     * Gets Shared ResourceDetails
     */

    fun getSharedResourceDetails(modelId: Long, stringExtra: String, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // stringExtra is passed to the resource helper unchanged.
        mSyncHelper.mResourceSyncHelper.getSharedResourceDetails(modelId, stringExtra, priority, udStatus)
    }

    suspend fun getSharedResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reads the mind map of a resource in a shared note.
        mNetworkAdapter.getNoteCardNetworkAdapter().getSharedResourceMindMap(noteCardId, resourceId, success, error)
    }

    /**
     * Gets Shared items detail data
     */

    fun getSharedSyncItems(priority: Priority = Priority.NORMAL){
        // Queued through the network helper.
        mSyncHelper.mNetworkSyncHelper.getSharedSyncItems(priority)
    }

    suspend fun getSharedTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared-note transcript as a String response.
        mNetworkAdapter.getCommonNetworkAdapter().getSharedTranscript(noteCardId, resourceId, success, error)
    }

    fun getSharedWithMeNotes(priority: Priority = Priority.NORMAL) {
        // Queues the shared-with-me notes fetch.
        mSyncHelper.mNoteCardSyncHelper.getSharedWithMeNotes(priority)
    }

    /**
     * Gets Supported Plans
     */

    suspend fun getSupportedPlans(platform: String, source: String, country: String, successCallback:(SuccessResponse<SupportedPlanListResponse>)->Unit, errorCallback:(ErrorResponse)-> Unit) {
        // The full response is forwarded.
        mNetworkAdapter.getPaymentsNetworkAdapter().getSupportedPlans(platform, source, country,{ successCallback(it) },{ errorCallback(it) })
    }

    /**
     * Gets Info of an unsynced item from all SyncTables
     */

    fun getSyncItemByModelIdAndSyncType(modelId: Long, syncType: Long, onQueryFetched:(SYNC_CAPSULE?)->Unit) {
        // The result arrives through onQueryFetched. The suspend overload further down returns it
        // directly.
        mSyncHelper.mRepoHelper.getSyncItemByModelIdAndSyncType(modelId,syncType,onQueryFetched)
    }

    /**
     * Gets All Unsynced items detail data
     */

    fun getSyncItems(priority: Priority = Priority.NORMAL){
        // Queued through the network helper.
        mSyncHelper.mNetworkSyncHelper.getSyncItems(priority)

    }

    /**
     * Gets Sync State
     */

    fun getSyncState(priority: Priority = Priority.NORMAL) {
        // Queued sync state fetch.
        mSyncHelper.mNetworkSyncHelper.getSyncState(priority)
    }

    /**
     * Gets Shared and Unshared Private Tag Details
     */
    fun getTagDetail(modelId: Long, priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued tag detail fetch.
        mSyncHelper.mTagSyncHelper.getTagDetail(modelId, priority, udStatus)
    }

    fun getTagNotes(modelId: Long, priority: Priority = Priority.NORMAL) {
        // Queues a fetch of the tag's notes.
        mSyncHelper.mTagSyncHelper.getTagNotes(modelId, priority)
    }

    suspend fun getTagsDeferred(
        successCallback: (TagListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Fetches the first 30 tags from offset 0, sorted by the string "-Tag.CreatedTime". Only
        // the TagListResponse is forwarded.
        mNetworkAdapter.getTagNetworkAdapter().getAllTags("-Tag.CreatedTime",30,0,{ successCallback(it.response) },{ errorCallback(it) })
    }

    suspend fun  getTextCompletionDeferred(
        query: String,
        action: String,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // Single completion for query and action.
        mNetworkAdapter.getNoteBookAINetworkAdapter().getTextCompletion(query, action, success, error)
    }

    suspend fun getTextCompletionStream(
        query: String,
        action: String,
        onChunk: suspend (StreamingChunkResponse) -> Unit,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // Streaming counterpart. The callbacks are passed through unchanged.
        mNetworkAdapter.getNoteBookAINetworkAdapter().getTextCompletionStream(query, action, onChunk, onFinalResponse, error)
    }

    suspend fun getTranscriptDefferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Transcript of one resource in a note.
        mNetworkAdapter.getCommonNetworkAdapter().getTranscript(noteCardId, resourceId, success, error)
    }

    suspend fun getTranscriptLanguageDeferred(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Available transcript languages.
        mNetworkAdapter.getNoteBookAINetworkAdapter().getTranscriptLanguage(success, error)
    }

    suspend fun getTranslateLanguageDeferred(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Available translation languages.
        mNetworkAdapter.getNoteBookAINetworkAdapter().getTranslateLanguage(success, error)
    }

    suspend fun getTrashStorage(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Storage figures for trash.
        mNetworkAdapter.getCommonNetworkAdapter().getTrashStorage(success, error)
    }

    fun getTrashedItems(priority: Priority = Priority.NORMAL){
        // Queued trash fetch through the network helper.
        mSyncHelper.mNetworkSyncHelper.getTrashedItems(priority)
    }

    suspend fun getUploadIdDeferred(
        uploadIdRequest: UploadIdRequest,
        successCallback: suspend (UploadIdResponse) -> Unit,
        errorCallback: suspend (ErrorResponse) -> Unit
    ) {
        // Only the UploadIdResponse reaches successCallback. That value is what the upload methods
        // below take.
        mNetworkAdapter.getResourceNetworkAdapter().uploadId(uploadIdRequest, { successCallback(it.response) }, { errorCallback(it) })
    }

    fun getUserExportPassword(priority: Priority = Priority.NORMAL) {
        // Queued through the user profile helper.
        mSyncHelper.mUserProfileSyncHelper.getUserExportPassword(priority)
    }

    suspend fun getUserForIdDeferred(
        resourceId: String,
        success: suspend (SuccessResponse<UserForIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Looks up the user for the given id.
        mNetworkAdapter.getCommonNetworkAdapter().getUserForId(resourceId, success, error)
    }

    fun getUserOrgPreference(priority: Priority = Priority.NORMAL) {
        // Queued through the user profile helper.
        mSyncHelper.mUserProfileSyncHelper.getUserOrgPreference(priority)

    }

    fun getUserPassWord(priority: Priority = Priority.NORMAL) {
        // Queued form. getSyncUserPassword queues this at IMMEDIATE priority after a failed direct
        // fetch.
        mSyncHelper.mUserProfileSyncHelper.getUserPassword(priority)
    }

    suspend fun getUserPasswordDeferred(
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the ZNUserPassword is forwarded.
        mNetworkAdapter.getUserProfileNetworkAdapter().getUserPassword({ successCallback(it.response) }, { errorCallback(it) })
    }

    fun getUserPreference(priority: Priority = Priority.NORMAL, udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.DOWNLOAD) {
        // Status defaults to DOWNLOAD.
        mSyncHelper.mUserProfileSyncHelper.getUserPreference(priority, udStatus)

    }

    suspend fun getUserPreferences(
        successCallback: (ZNUserProfile) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Calls the same adapter method as getUserProfileDeferred. Only the callback types differ:
        // plain here, suspend there.
        mNetworkAdapter.getUserProfileNetworkAdapter().getUserProfile({ successCallback(it.response) }, { errorCallback(it) })
    }

    suspend fun getUserProfileDeferred(
        successCallback: suspend (ZNUserProfile) -> Unit,
        errorCallback: suspend (ErrorResponse) -> Unit
    ) {
        // Suspend callbacks let the caller suspend while handling the profile.
        mNetworkAdapter.getUserProfileNetworkAdapter().getUserProfile({ successCallback(it.response) }, { errorCallback(it) })
    }

    suspend fun getUserProfilePicDeferred(
        zuid: String,
        successCallback: (ByteReadChannel) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Always asks for the "thumb" variant. Only the byte channel reaches successCallback.
        mNetworkAdapter.getCommonNetworkAdapter().getProfilePic(
            zuid, "thumb",
            { successCallback(it.response) },
            { errorCallback(it) }
        )
    }

    suspend fun getUsersFromCollectionSharedByMe(
        noteBookId: String, collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Both notebook and collection ids are needed for the by-me form.
        mNetworkAdapter.getCollectionNetworkAdapter().getUsersFromCollectionSharedByMe(
            noteBookId, collectionId, success, error
        )
    }

    suspend fun getUsersFromCollectionSharedToMeDeferred(
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The shared-to-me form needs only the collection id.
        mNetworkAdapter.getCollectionNetworkAdapter().getUsersFromCollectionSharedToMe(
            collectionId, success, error
        )
    }

    suspend fun getUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a board this user shared.
        mNetworkAdapter.getNoteBoardNetworkAdapter().getUsersFromNoteBoardSharedByMe(
            noteBoardId, success, error
        )
    }

    suspend fun getUsersFromNoteBookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a notebook this user shared.
        mNetworkAdapter.getNotebookNetworkAdapter().getUsersFromNoteBookSharedByMe(
            notebookId, success, error
        )
    }

    suspend fun getUsersFromNoteSharedByMe(
        notebookId: String, noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Needs both the notebook and note card ids.
        mNetworkAdapter.getNoteCardNetworkAdapter().getUsersFromNoteSharedByMe(
            notebookId, noteCardId, success, error
        )
    }

    suspend fun getUsersFromNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a note shared with this user.
        mNetworkAdapter.getNoteCardNetworkAdapter().getUsersFromNoteSharedToMe(
            noteCardId, success, error
        )
    }

    suspend fun getUsersFromNotebookSharedToMeDeferred(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a notebook shared with this user.
        mNetworkAdapter.getNotebookNetworkAdapter().getUsersFromNotebookSharedToMe(
            notebookId, success, error
        )
    }

    suspend fun getUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a whiteboard this user shared.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().getUsersFromWhiteBoardSharedByMe(
            whiteBoardId, success, error
        )
    }

    suspend fun getUsersFromWhiteBoardSharedToMeDeferred(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Users of a whiteboard shared with this user.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().getUsersFromWhiteBoardSharedToMe(
            whiteBoardId, success, error
        )
    }

    suspend fun getVersionsOfNoteSharedToMeDeferred(
        noteCardId: String, limit: Int, offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Paged version list of a shared note.
        mNetworkAdapter.getNoteCardNetworkAdapter().getVersionsOfNoteSharedToMe(
            noteCardId, limit, offset, success, error
        )
    }

    suspend fun getWMSDomain(
        successCallback: (WMSDomainResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the WMSDomainResponse reaches successCallback.
        mNetworkAdapter.getCommonNetworkAdapter().getWMSDomain(
            { successCallback(it.response) },
            { errorCallback(it) }
        )
    }

    suspend fun getWriteLockDeferred(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Two success callbacks are given. Which one fires depends on the adapter's reading of the
        // reply.
        mNetworkAdapter.getNoteCardNetworkAdapter().getWriteLock(
            noteCardId, writeLockClientDetails, success, successString, error
        )
    }

    suspend fun handleSignUpPreference(isFromSignUp: Boolean) {
        // Only a sign-up sets anything. Otherwise the stored flags are left as they were.
        if (!isFromSignUp) return

        // Mark the sign-up flag and treat the initial API fetches as done
        mSyncHelper.mRepoHelper.updateSyncPreference("is_from_signup", true)
        // The three fetch flags are stored as true, together with the sign-up flag above.
        // initialSyncCommands skips its fetch block unless that sign-up flag reads false, and
        // initialApiCallsDeferred passes it to each stage.
        mSyncHelper.mRepoHelper.updateSyncPreference("NOTEBOOK_API_FETCHED", true)
        mSyncHelper.mRepoHelper.updateSyncPreference("COLLECTION_API_FETCHED", true)
        mSyncHelper.mRepoHelper.updateSyncPreference("NOTE_API_FETCHED", true)

        // Log the stored values
        syncAdapter.commonNetworkSyncAdapter().sendLog("In SyncKit handleSignUpPreference")
        // Each log line reads the value back from the repository, so it shows what was stored
        // rather than the constant written.
        syncAdapter.commonNetworkSyncAdapter().sendLog("IS_FROM_SIGNUP set to ${mSyncHelper.mRepoHelper.getSyncPreference("is_from_signup")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_NOTEBOOK_API_FETCHED set to ${mSyncHelper.mRepoHelper.getSyncPreference("NOTEBOOK_API_FETCHED")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_COLLECTION_API_FETCHED set to ${mSyncHelper.mRepoHelper.getSyncPreference("COLLECTION_API_FETCHED")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_NOTE_API_FETCHED set to ${mSyncHelper.mRepoHelper.getSyncPreference("NOTE_API_FETCHED")}")
    }

    suspend fun handleSyncEvents(events: List<EventResponse>) {
        // Events are handled one at a time in list order, and each finishes before the next
        // starts. init must have built syncEventHandler.
        events.forEach { event ->
            syncEventHandler.handleSyncEvent(event)
        }
    }

    /**
     * Starting the dependency container a second time throws
     * KoinApplicationAlreadyStartedException, so call init once per process. syncAdapter is set
     * before resetSyncItemsToDefault because that call first builds the lazy SyncHelper, which
     * reads syncAdapter.
     */
    @Throws(KoinApplicationAlreadyStartedException::class)
    fun init(
        appDeclaration: (KoinApplication) -> Unit,
        syncAdapter: BaseSyncAdapter,
        znApiConfig: ZNApiConfig,
        driverFactory: DriverFactory,
        koinInitiated: () -> Unit
    ) {
        println("SYNCKIT_LOG => Syncmanager Init_")
        // The caller's declaration is applied to the KoinApplication that initKoin builds, before
        // this method sets any of its own fields.
        initKoin(this, syncAdapter, znApiConfig, driverFactory) {
            appDeclaration(this)
        }
        this.syncAdapter = syncAdapter
        // The event handler gets its own SharedDatabase built from the same driverFactory passed
        // to initKoin.
        syncEventHandler = SyncEventHandler(
            syncManager = this,
            syncAdapter = syncAdapter,
            conflictHandler = ConflictHandler(),
            sharedDatabase = SharedDatabase(driverFactory)

        )
        // koinInitiated is not called here directly. It runs when the repository helper finishes
        // resetting sync items, which can be after init returns.
        resetSyncItemsToDefault(koinInitiated)
        println("SYNCKIT_LOG => Syncmanager Init Completed")
    }

    fun initDownloadRelatedSyncItems() {
        // Hands off to the repository helper.
        mSyncHelper.mRepoHelper.initDownloadRelatedSyncItems()
    }

    suspend fun observeSyncItems() {
        println("SYNCKIT_LOG => Start observing")
        // Suspends for as long as the repository helper's observation runs.
        mSyncHelper.mRepoHelper.observeSyncItems()
    }

    suspend fun initSmartTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        languageCode: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        errorResponse: suspend (ErrorResponse) -> Unit
    ) {
        // languageCode is passed unchanged.
        mNetworkAdapter.getCommonNetworkAdapter().initSmartTranscript(
            noteCardId,
            resourceId,
            languageCode,
            success,
            errorResponse
        )
    }

    suspend fun initTranscriptDefferred(
        noteCardId: String,
        resourceId: String,
        transcriptInitiateModel: TranscriptInitiateModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        errorResponse: suspend (ErrorResponse) -> Unit
    ) {

        // Uses the initiate model instead of a language code, unlike initSmartTranscriptDeferred.
        mNetworkAdapter.getCommonNetworkAdapter().initTranscript(
            noteCardId,
            resourceId,
            transcriptInitiateModel,
            success,
            errorResponse
        )
    }

    fun initialApiCallsDeferred(apiCallbackStatus: (status: Boolean) -> Unit) {
        // Domain and installation id fetches run in their own scope. Nothing in the second scope
        // waits for them, so they run alongside the staged fetches.
        CoroutineScope(ioDispatcher()).launch {
            // The installation id fetch starts only after the domain fetch call returns.
            InitialDomainFetch(this@SyncManager)(this)
            fetchInstallationId(this)
        }
        CoroutineScope(ioDispatcher()).launch {
            // Read once and passed to every stage, so a change made while the stages run is not
            // seen.
            val isFromSignup = mSyncHelper.mRepoHelper.getSyncPreference("is_from_signup")
            // Starts true, so apiCallbackStatus reports true unless one of the load flags comes
            // back false. Example: notebooks fail and notes succeed, so false is reported.
            var isSignupApiCompleted = true
            val deferredList = listOf(
                async { UserPasswordSync(this@SyncManager, this@launch)() },
                async {
                    // A failed load clears isSignupApiCompleted. The same variable is written
                    // again in stage two, so the value passed to apiCallbackStatus is false if
                    // either stage failed.
                    val notebooksLoaded = Ref.BooleanRef().apply { element = true }
                    AllNotebooksSync(isFromSignup, this@SyncManager, this@launch, notebooksLoaded)()
                    if (!notebooksLoaded.element) isSignupApiCompleted = false
                }
            )
            // Stage one ends only when both the password sync and the notebook sync finish.
            deferredList.awaitAll()
            println("SYNCKIT_LOG getAllNotes await success ${getCurrentTimeMillis()}")
            // Notes start only after notebooks are done.
            val secondDeffered = listOf(
                async {
                    val notesLoaded = Ref.BooleanRef().apply { element = true }
                    AllNotesSync(isFromSignup, this@SyncManager, this@launch, notesLoaded)()
                    if (!notesLoaded.element) isSignupApiCompleted = false
                }
            )
            // Plan and feature template fetches start only after notes complete.
            secondDeffered.awaitAll()
            // These two run in parallel. Their outcome does not change isSignupApiCompleted.
            val thirdDeffered = listOf(
                async { fetchCurrentPlanIfNeeded(isFromSignup) },
                async { fetchFeatureTemplateIfNeeded(isFromSignup) }
            )
            thirdDeffered.awaitAll()
            println("SYNCKIT_LOG InitialApiCalls Completed $isSignupApiCompleted")
            // Called once, from the IO dispatcher, after all three stages, on whatever thread that
            // dispatcher uses.
            apiCallbackStatus(isSignupApiCompleted)
        }
    }

    fun initialSyncCommands(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Runs in a new IO scope and returns at once. The commands are queued after this method
        // has returned.
        CoroutineScope(ioDispatcher()).launch {
            val isFromSignup = mSyncHelper.mRepoHelper.getSyncPreference("is_from_signup")
            // The block runs only when the stored flag equals false. Any other stored value skips
            // these twelve queued fetches.
            if (isFromSignup == false) {
                getUserPreference(priority)
                getAllNoteBooks(priority)
                getAllNotes(priority)
                getAllCollections(priority)
                getSharedWithMeNotes(priority)
                getUserPassWord(priority)
                getAllTags(priority)
                getAllReminders(priority)
                getTrashedItems(priority)
                getEmailList(priority)
                getEmailInStatus(priority)
                getEmailInAddress(priority)
            }
            // Queued on every run, sign-up or not.
            getAllCovers(priority)
            registerSync(priority)
            getCurrentPlan(priority)
            getFeatureDetails(priority)
            getUserOrgPreference(priority)
            // Started in a separate new scope, so the outer coroutine does not wait for it.
            CoroutineScope(ioDispatcher()).launch {
                initDownloadRelatedSyncItems()
            }
        }
    }

    fun initialSyncCommandsForMeetingNotes(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // A reduced set: only notes, tags and reminders are queued, in a new IO scope.
        CoroutineScope(ioDispatcher()).launch {
            getAllNotes(priority)
            getAllTags(priority)
            getAllReminders(priority)
        }
    }

    suspend fun isSyncItemExistsForModelIdAndSyncType(modelId: Long, syncType: Long): Boolean {
        // Checks for a matching stored item and returns the repository's answer.
        return mSyncHelper.mRepoHelper.isSyncItemExistsForModelIdAndSyncType(modelId, syncType)
    }

    suspend fun isTrialAllowed(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The plan id is passed unchanged.
        mNetworkAdapter.getPaymentsNetworkAdapter().isTrialAllowed(
            notebookPlanId,
            success,
            error
        )
    }

    fun manualSyncItemReset(onFinished: () -> Unit) {
        println("SYNCKIT_LOG => Manual Sync Item Reset")
        // onFinished is handed to the repository helper, which decides when to call it.
        mSyncHelper.mRepoHelper.manualSyncItemReset(onFinished)
    }

    suspend fun moveBoardListResources(
        noteBoardId: String,
        boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The move request may be null and is passed on as is.
        mNetworkAdapter.getNoteBoardNetworkAdapter().moveBoardListResources(
            noteBoardId,
            boardListId,
            moveBoardRequestModel,
            success,
            error
        )
    }

    fun moveGroup(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued through the group helper. It takes no status.
        mSyncHelper.mNoteGroupSyncHelper.moveGroup(modelId, priority)
    }

    fun moveNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued note move with the given status.
        mSyncHelper.mNoteCardSyncHelper.moveNoteCard(modelId, priority, udStatus)
    }

    suspend fun noteMergeDeferred(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // The merge request names the notes to merge into noteCardId.
        mNetworkAdapter.getNoteCardNetworkAdapter().mergeNote(
            notebookId,
            noteCardId,
            mergeNoteCardRequest,
            success,
            error
        )
    }

    fun patchNote(modelId: Long) {
        // Only the model id is passed; the helper picks priority and status.
        mSyncHelper.mNoteCardSyncHelper.patchNoteCard(modelId)

    }

    suspend fun publicShareLinkCreateDeferredByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The co-owner form needs no notebook id.
        mNetworkAdapter.getNoteCardNetworkAdapter().createPublicShareLinkByCoOwner(
            noteCardId,
            noteCardSharingRequest,
            success,
            error
        )
    }

    suspend fun sendLogDeferred(
        sendLogRequestList: List<SendLogRequest>,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // toMutableList makes a new list, so the adapter gets its own mutable copy, not the
        // caller's list.
        mNetworkAdapter.getCommonNetworkAdapter().sendLog(
            sendLogRequestList = sendLogRequestList.toMutableList(),
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun sendMicsLogDeferred(
        micsLogRequestList: List<MicsLogRequest>,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // The list is passed as is, unlike sendLogDeferred, which copies it.
        mNetworkAdapter.getCommonNetworkAdapter().sendMicsLog(
            micsLogRequestList = micsLogRequestList ,
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun sendFeedbackDeferred(
        feedbackRequest: FeedbackRequest,
        apiFeedBackAttachments: List<ApiFeedBackAttachments>,
        successCallback: (String) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        // The same reader is used for every attachment: existence check, bytes and mime type.
        val reader = FileReader()
        // map is inline, so each return below leaves sendFeedbackDeferred itself. The first
        // attachment that fails reports one error, and no feedback is sent.
        val feedBackAttachmentList = apiFeedBackAttachments.map { attachments ->
            if (!reader.isFileAvailable(attachments.filePath)) {
                // file not found
                errorCallback.invoke("File not found")
                return
            }
            val attachmentFileByteArray = reader.getBytesFromFile(attachments.filePath)
            if (attachmentFileByteArray == null) {
                errorCallback.invoke("File not found")
                return
            }
            // Log files ending in .zip or .gz get fixed types. Other log files take the type
            // detected for the path with ".null" replaced by ".txt", falling back to "text/plain".
            // Non-log files must have a detectable type or the whole call fails. Example: a log
            // file "/logs/app.null" is typed from "/logs/app.txt".
            var attachmentMimeType = if (
                attachments.isLogFile && attachments.filePath.endsWith(".zip")
            ) {
                "application/zip"
            } else if (
                attachments.isLogFile && attachments.filePath.endsWith(".gz")
            ){
                "application/gzip"
            }else if (
                attachments.isLogFile
            ) {
                reader.getMimeType(attachments.filePath.replace(".null",".txt"))
                    .takeIf {
                        it.isNotEmpty()
                    } ?: "text/plain"
            } else {
                reader.getMimeType(attachments.filePath)
                    .takeIf {
                        it.isNotEmpty()
                    } ?: run {
                    errorCallback.invoke("Mime type not found")
                    return
                }
            }

            // Zip, gzip and non-log files keep their last path segment, or the whole path when it
            // has no "/". Other log files are always sent as "notebook_logs.txt". Example:
            // "/a/b/report.pdf" is named "report.pdf".
            val attachmentFileName = if (
                attachments.isLogFile && attachments.filePath.endsWith(".zip")
            ) {
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            }else if (
                attachments.isLogFile && attachments.filePath.endsWith(".gz")
            ){
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            } else if (
                attachments.isLogFile
            ){
                "notebook_logs.txt"
            }else {
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            }

            FeedbackAttachment(
                attachments.isLogFile,
                attachmentFileByteArray,
                attachmentMimeType,
                attachmentFileName
            )
        }

        if (feedBackAttachmentList.size == apiFeedBackAttachments.size && feedBackAttachmentList.all {
                it != null
            }
        ) {
            try{
                val networkAdapter = mNetworkAdapter.getCommonNetworkAdapter()
                // Attachments are handed over as a mutable copy of the built list.
                networkAdapter.sendFeedback(
                    feedbackRequest = feedbackRequest,
                    feedbackAttachments = feedBackAttachmentList.toMutableList(),
                    success = { successResponse ->
                        if (successResponse.status == 201) {
                            // Only a 201 reply with a Location header calls successCallback,
                            // passing the header value. Any other success status calls neither
                            // callback.
                            successResponse.headers["Location"]?.let { successCallback(it) }
                        }
                    },
                    error = { errorResponse ->
                        handleError(errorResponse, errorCallback)
                    }
                )
            }catch (exception: Exception){
                // Covers exceptions thrown by the adapter call itself. Those reach errorCallback
                // with this prefixed text.
                errorCallback.invoke("Failed to send feedback: ${exception.message}")
            }
        } else {
            errorCallback.invoke("Failed to process all attachments")
        }
    }

    suspend fun sendHandshakeIdDeferred(handShakeModel :HandShakeModel,
                                        successCallback: (NetworkResponse) -> Unit,
                                        errorCallback: (ErrorResponse) -> Unit){
        // Only the inner NetworkResponse is forwarded.
        mNetworkAdapter.getUserProfileNetworkAdapter().sendHandShakeId(handShakeModel ,
            success = { successResponse ->
                val handshakeResponse = successResponse.response
                successCallback.invoke(handshakeResponse)
            },
            error = { errorResponse ->
                errorCallback.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteToOrgByCoOwnerDeferred(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (successResponse: SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // All arguments are passed by name. The callbacks are re-wrapped without change.
        mNetworkAdapter.getNoteCardNetworkAdapter().shareNoteToOrgByCoOwner(
            noteCardId = noteCardId,
            orgShareModel = orgShareModel,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteByCoOwnerDeferred(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
      // The co-owner share takes no notebook id.
      mNetworkAdapter.getNoteCardNetworkAdapter().shareNoteByCoOwner(
          noteCardId = noteCardId,
          shareUserListRequest = shareUserListRequest,
          success = {successResponse ->
              success.invoke(successResponse)
          },
          error = {errorResponse ->
              error.invoke(errorResponse)
          }
      )
    }

    suspend fun saveOffLineSharedNoteDeferred(
        noteCardId: String,
        success: suspend (successResponse: SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Saves a shared note for offline use on the server side. The result is a status response.
        mNetworkAdapter.getNoteCardNetworkAdapter().saveOffLineSharedNote(
            noteCardId = noteCardId,
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun revokeWriteLockDeferred(
        noteCardId: String,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Releases the write lock taken through getWriteLockDeferred.
        mNetworkAdapter.getNoteCardNetworkAdapter().revokeWriteLock(
            noteCardId = noteCardId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteCreatePrivate(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // isLocationUpdated is passed to the adapter unchanged.
        mNetworkAdapter.getNoteCardNetworkAdapter().shareNote(
            notebookId = notebookId,
            noteCardId = noteCardId,
            sharedUserListRequest = sharedUserListRequest,
            isLocationUpdated = isLocationUpdated,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteBoardsCreatePrivate(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Shares a board with the users in the request.
        mNetworkAdapter.getNoteBoardNetworkAdapter().shareNoteBoardToUsers(
            noteBoardId = noteBoardId,
            shareUserListRequest = shareUserListRequest,
            success ={ successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareCollectionCreatePrivate(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Needs both notebook and collection ids.
        mNetworkAdapter.getCollectionNetworkAdapter().shareCollection(
            noteBookId = noteBookId,
            collectionId = collectionId,
            shareUserListRequest = shareUserListRequest,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
      // The co-owner form needs only the collection id.
      mNetworkAdapter.getCollectionNetworkAdapter().shareCollectionByCoOwner(
          collectionId = collectionId,
          shareUserListRequest = shareUserListRequest,
          success = {successResponse ->
              success.invoke(successResponse)
          },
          error = {errorResponse ->
              error.invoke(errorResponse)
          }
      )
    }

    suspend fun searchNotebook(
        query: String,
        limit: Int,
        offset: Int,
        success: suspend (successResponse: SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Paged notebook search by query string.
        mNetworkAdapter.getNotebookNetworkAdapter().searchNotebook(
            query = query,
            limit = limit,
            offset = offset,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun search(
        apiSearch: SearchRequest,
        success: suspend (successResponse: SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Request-based search through the notebook adapter. A second search overload below uses
        // the common adapter.
        mNetworkAdapter.getNotebookNetworkAdapter().search(
            apiSearch = apiSearch,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (successResponse: SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // registrationId is passed with the note location.
        mNetworkAdapter.getNoteCardNetworkAdapter().saveToWriter(
            notebookId = notebookId,
            noteCardId = noteCardId,
            registrationId = registrationId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun searchNotes(
        apiSearch: SearchRequest,
        success: suspend (successResponse: SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Note search using the same request type as search.
        mNetworkAdapter.getNoteCardNetworkAdapter().searchNotes(
            apiSearchRequest = apiSearch,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun searchNotesInBoardList(
        searchQuery: String,
        offset: Int,
        limit: Int,
        boardListId: String,
        success: suspend (successResponse: SuccessResponse<SearchBoardListResource>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // Searches within one board list, paged by offset and limit.
        mNetworkAdapter.getNoteBoardNetworkAdapter().searchNotesInBoardList(
            searchQuery = searchQuery,
            offset = offset,
            limit = limit,
            boardListId = boardListId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteToOrgByMeDeferred(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The by-me org share needs the notebook id; the co-owner form above does not.
        mNetworkAdapter.getNoteCardNetworkAdapter().shareNoteToOrgByMe(
            notebookId,
            noteCardId,
            orgShareModel,
            success,
            error
        )
    }

    suspend fun shareNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The co-owner notebook share.
        mNetworkAdapter.getNotebookNetworkAdapter().shareNotebookByCoOwner(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun shareNotebookCreatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The owner's private notebook share.
        mNetworkAdapter.getNotebookNetworkAdapter().shareNotebookCreatePrivate(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun shareWhiteBoardDeferred(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shares a whiteboard with the listed users.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().shareWhiteBoard(
            whiteBoardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun translateTextDeferred(
        translateRequest: TranslateRequest, success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // The request is passed unchanged. The result arrives as an IAResponse.
        mNetworkAdapter.getNoteBookAINetworkAdapter().translateText(
            translateRequest,
            success,
            error
        )
    }

    suspend fun trashCollectionSharedToMeDeferred(
        noteBookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // ids lists the collections to trash within the notebook.
        mNetworkAdapter.getCollectionNetworkAdapter().trashCollectionSharedToMe(
            noteBookId,
            ids,
            success,
            error
        )
    }

    suspend fun trashNoteCardInCollectionShareToMeDeferred(
        collectionId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // ids lists the note cards to trash within the collection.
        mNetworkAdapter.getCollectionNetworkAdapter().trashNoteCardInCollectionShareToMe(
            collectionId,
            ids,
            success,
            error
        )
    }

    fun startMigration(priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued through the network helper.
        mSyncHelper.mNetworkSyncHelper.startMigration(priority)
    }

    suspend fun trashNoteSharedToMeDeferred(
        notebookId: String, ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // ids lists the shared notes to trash.
        mNetworkAdapter.getNoteCardNetworkAdapter().trashNoteSharedToMe(
            notebookId,
            ids,
            success,
            error
        )
    }

    suspend fun unBlockUserDeferred(
        emailId: String,
        successCallback: (SuccessResponse<NetworkResponse>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The full SuccessResponse reaches successCallback, unlike blockUserDeferred.
        mNetworkAdapter.getUserProfileNetworkAdapter().unblockUser(
            emailId,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun unRegisterDeviceDeferred(
        registerRequest: RegisterRequest,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the inner NetworkResponse is forwarded.
        mNetworkAdapter.getCommonNetworkAdapter().unRegisterDevice(
            registerRequest,
            { successCallback(it.response) },
            { errorCallback(it) }
        )
    }

    suspend fun unRegisterSyncDeferred(
        registrationId: String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Removes the registration with this id. The payload is unwrapped.
        mNetworkAdapter.getCommonNetworkAdapter().unregisterSync(
            registrationId,
            { successCallback(it.response) },
            { errorCallback(it) }
        )
    }

    suspend fun unShareCollectionSharedToMeDeferred(
        collectionId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Leaves a collection shared with this user.
        mNetworkAdapter.getCollectionNetworkAdapter().unShareCollectionSharedToMe(
            collectionId,
            success,
            error
        )
    }

    suspend fun unShareNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Leaves a note shared with this user.
        mNetworkAdapter.getNoteCardNetworkAdapter().unShareNoteSharedToMe(
            noteCardId,
            success,
            error
        )
    }

    suspend fun unShareNotebookSharedToMeDeferred(
        notebookId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Leaves a notebook shared with this user.
        mNetworkAdapter.getNotebookNetworkAdapter().unShareNotebookSharedToMe(
            notebookId,
            success,
            error
        )
    }

    suspend fun unShareWhiteBoardSharedToMeDeferred(
        whiteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Leaves a whiteboard shared with this user.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().unShareWhiteBoardSharedToMe(
            whiteBoardId,
            success,
            error
        )
    }

    suspend fun updateCollectionByCoOwnerDeferred(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The co-owner form needs only the collection id.
        mNetworkAdapter.getCollectionNetworkAdapter().updateCollectionByCoOwner(
            collectionId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateCollectionSharedByMeDeferred(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The owner form needs both notebook and collection ids.
        mNetworkAdapter.getCollectionNetworkAdapter().updateCollectionSharedByMe(
            noteBookId,
            collectionId,
            shareUserListRequest,
            success,
            error
        )
    }

    fun updateGroup(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued through the group helper. It takes no status.
        mSyncHelper.mNoteGroupSyncHelper.updateGroup(modelId, priority)
    }

    fun updateGroupWithNewNotes(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Queued group update after notes were added.
        mSyncHelper.mNoteGroupSyncHelper
            .updateGroupWithNewNotes(modelId, priority)
    }

    fun updateNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued note update with the given status.
        mSyncHelper.mNoteCardSyncHelper.updateNoteCard(modelId, priority, udStatus)
    }
    suspend fun updateNoteBoard(
        noteBoardId: String,
        noteBoard: UpdateNoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The update model is passed unchanged. The result is a NoteBoardModel.
        mNetworkAdapter.getNoteBoardNetworkAdapter().updateNoteBoard(
            noteBoardId,
            noteBoard,
            { success(it) },
            { error(it) }
        )
    }
    suspend fun updateNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Replaces a board list's data with the given model.
        mNetworkAdapter.getNoteBoardNetworkAdapter().updateNoteBoardList(
            noteBoardId,
            noteBoardListId,
            boardListModel,
            success,
            error
        )
    }

    /**
     * modelId, udStatus and priority are passed to the notebook sync helper. The call is queued through
     * the sync helper rather than sent over the network directly.
     */
    fun updateNoteBook(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mNoteBookSyncHelper.updateNoteBook(modelId, udStatus = udStatus, priority = priority)
    }

    suspend fun updateNoteDeferred(
        updateOrPushNoteRequest: UpdateOrPushNoteRequest,
        notebookId: String,
        attachment: String,
        noteCardId: String,
        success: (ZNNoteCard) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // The adapter takes notebook id, note card id, attachment and request in that order, which
        // differs from this method's parameter order. Only the ZNNoteCard reaches success.
        mNetworkAdapter.getNoteCardNetworkAdapter().updateNote(
            notebookId,
            noteCardId,
            attachment,
            updateOrPushNoteRequest,
            { success(it.response) },
            { error(it) }
        )
    }

    suspend fun updateNoteSharedByCoOwnerDeferred(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The co-owner update needs no notebook id.
        mNetworkAdapter.getNoteCardNetworkAdapter().updateNoteSharedByCoOwner(
            noteCardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The owner update needs both notebook and note card ids.
        mNetworkAdapter.getNoteCardNetworkAdapter().updateNoteSharedByMe(
            notebookId,
            noteCardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The co-owner update returns a SharedNotebookUpdateResponse.
        mNetworkAdapter.getNotebookNetworkAdapter().updateNotebookByCoOwner(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateNotebookSharedByMe(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The owner update returns an UpdateSharedNotebookResponse.
        mNetworkAdapter.getNotebookNetworkAdapter().updateNotebookSharedByMe(
            notebookId,
            shareUserList,
            success,
            error
        )
    }

    suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
         // Marks one notification by id.
         mNetworkAdapter.getCommonNetworkAdapter().updateNotificationStatus(notificationId,success,error)
    }

    fun updateReminder(
        modelId: Long,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus
    ) {
        // Queued reminder update. The status must be supplied.
        mSyncHelper.mReminderSyncHelper.updateReminder(modelId,priority,udStatus)
    }

    fun updateSmartContent(
        modelId: Long,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus
    ) {
        // Queued through the resource helper.
        mSyncHelper.mResourceSyncHelper.updateSmartContent(modelId,priority,udStatus)
    }

    suspend fun updateSortOrderDataDeferred(
        apiCustomOrderRequest: APICustomOrderRequest,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        // The order request goes to the custom sort adapter.
        mNetworkAdapter.getCustomSortNetworkAdapter().updateSortOrderData(apiCustomOrderRequest,success,error)
    }

    fun updateSyncItem(model: SYNC_CAPSULE) {
        // Writes the changed item back through the repository helper.
        mSyncHelper.mRepoHelper.updateSyncItem(model)
    }

    suspend fun updateUserPasswordDeferred(
        userPassword: ZNUserPassword,
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the ZNUserPassword is forwarded.
        mNetworkAdapter.getUserProfileNetworkAdapter().updateUserPassword(userPassword,{ successCallback(it.response) },{ errorCallback(it) })
    }

    fun updateUserPreference(
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus
    ) {
        // Queued preference update. It takes no model id.
        mSyncHelper.mUserProfileSyncHelper.updateUserPreference(priority,udStatus)
    }

    suspend fun updateUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<SharedNoteBoardUpdateResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        // Edits the user list of a board this user shared.
        mNetworkAdapter.getNoteBoardNetworkAdapter().updateUsersFromNoteBoardSharedByMe(noteBoardId,shareUserListRequest,success,error)
    }

    suspend fun updateWhiteBoardSharedByMeDeferred(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        // Edits the user list of a whiteboard this user shared.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().updateWhiteBoardSharedByMe(whiteBoardId,shareUserListRequest,success,error)
    }

    /**
     * The parameters arrive request first, but the adapter is called with the upload id response
     * first. Get the id from getUploadIdDeferred before calling.
     */
    suspend fun uploadFileToDocsUsingUS(
        uploadResourceRequest: UploadResourceRequest,
        uploadIdResponse: UploadIdResponse,
        success: (UploadIdResponse) -> Unit,
        onProgress: (Int) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // The callback fires with a progress value on every report; success is called only once the
        // transfer has completed, so progress-only reports never reach success and success may
        // follow the last progress value.
        mNetworkAdapter.getResourceNetworkAdapter().uploadFileToDocsUsingUS(uploadIdResponse,uploadResourceRequest, { response ->
            onProgress(response.progress)
            if (response.isTransferCompleted) success(response.response)
        }, { errorResponse: ErrorResponse -> error(errorResponse) })
    }

    /**
     * Same argument swap as uploadFileToDocsUsingUS, but calls the adapter's plain upload method.
     */
    suspend fun uploadFileUsingUDSDeferred(
        uploadResourceRequest: UploadResourceRequest,
        uploadIdResponse: UploadIdResponse,
        success: (UploadIdResponse) -> Unit,
        onProgress: (progress: Int) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Progress is forwarded on every report, but success runs only once the transfer has
        // completed.
        mNetworkAdapter.getResourceNetworkAdapter().uploadFileUsingUS(uploadIdResponse,uploadResourceRequest, { response ->
            onProgress(response.progress)
            if (response.isTransferCompleted) success(response.response)
        }, { errorResponse: ErrorResponse -> errorCallback(errorResponse) })
    }

    fun uploadHtmlForSmart(
        modelId: Long,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus = UDStatus.UPLOAD
    ) {
        // Status defaults to UPLOAD.
        mSyncHelper.mNoteCardSyncHelper.uploadHtmlForSmart(modelId,priority,udStatus)
    }

    fun uploadOfflineTranscript(
        modelId: Long,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus = UDStatus.UPLOAD
    ) {
        // Queued through the resource helper. Status defaults to UPLOAD.
        mSyncHelper.mResourceSyncHelper.uploadOfflineTranscript(modelId,priority,udStatus)
    }

    fun uploadResource(
        modelId: Long,
        extra: String?,
        priority: DbUtil.Priority = DbUtil.Priority.NORMAL,
        udStatus: UDStatus
    ) {
        // extra may be null and is passed to the resource helper as is.
        mSyncHelper.mResourceSyncHelper.uploadResource(modelId,extra,priority,udStatus)
    }

    suspend fun uploadTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        errorResponse: (suspend (ErrorResponse) -> Unit)
    ) {
        // The transcript bytes are uploaded under fileName.
        mNetworkAdapter.getCommonNetworkAdapter().uploadTranscript(noteCardId,resourceId,transcriptContent,fileName,success,errorResponse)
    }

    /**
     * Shares its name with the queued getAllNotes(priority) and is chosen by its parameters. The
     * adapter gets the notes before onSuccess runs, and gets null as its first argument on
     * failure.
     */
    internal suspend fun getAllNotes(scope: CoroutineScope, onSuccess: () -> Unit, onFailed: () -> Unit) {
        getNotesDeferred( { response ->
            println("SYNCKIT_LOG getAllNotes success")
            syncAdapter.noteCardSyncAdapter().noteCardFetchedSuccess(response)
            onSuccess()
            println("SYNCKIT_LOG getAllNotes save and called")
        },
            { response ->
                println("SYNCKIT_LOG getAllNotes failed")
                syncAdapter.noteCardSyncAdapter().noteCardFetchedFailure(null, response)
                onFailed()
            })
    }

    /**
     * Null responses on either path are ignored, so neither action runs. Each action is launched
     * on the given scope without the IO dispatcher.
     */
    internal suspend fun getInstallationId(scope: CoroutineScope) {
        getInstallationIdDeferred({ installationResponse ->
            installationResponse?.let { scope.launch { InstallationIdSuccessAction(this@SyncManager, it)(this) } }
        }, { errorResponse ->
            errorResponse?.let { scope.launch { InstallationIdFetchFailureAction(this@SyncManager, it)(this) } }
        })
    }

    /**
     * Suspending form of the callback-based lookup above. It returns null when no item matches.
     */
    suspend fun getSyncItemByModelIdAndSyncType(modelId: Long, syncType: Long): SYNC_CAPSULE? {
        return mSyncHelper.mRepoHelper.getSyncItemByModelIdAndSyncType(modelId, syncType)
    }

    suspend fun search(
        appSearchModel: AppSearchModel,
        success: suspend (SuccessResponse<APISearchV2>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Uses the common adapter and always passes 30 as the fixed size argument.
        mNetworkAdapter.getCommonNetworkAdapter().search(appSearchModel, 30, success, error)
    }

    // Sync type codes that belong to each kind of synced item
    fun Int.isCover(): Boolean {
        // These checks are member extensions, so they can be called on an Int only inside
        // SyncManager or with a SyncManager receiver. This one is true for the codes 206 and 208.
        return when (this) {
            206 -> true
            208 -> true
            else -> false
        }
    }

    fun Int.isNote(): Boolean {
        // True for the six codes listed and false for any other value.
        return when(this) {
            301 -> true
            305 -> true
            319 -> true
            303 -> true
            502 -> true
            506 -> true
            else -> false
        }
    }

    fun Int.isNoteBook(): Boolean {
        // True for five codes. checkForPendingSyncForSignOut counts items matched here.
        return when(this) {
            104 -> true
            105 -> true
            106 -> true
            504 -> true
            507 -> true
            else -> false
        }
    }

    fun Int.isNoteGroup(): Boolean {
        // True for 700, 710 and 704 only.
        return when(this) {
            700 -> true
            710 -> true
            704 -> true
            else -> false
        }
    }

    fun Int.isReminder(): Boolean {
        // True for 8000 through 8002 only.
        return when (this) {
            8000 -> true
            8001 -> true
            8002 -> true
            else -> {
                false
            }
        }
    }

    fun Int.isTag(): Boolean{
        // True for 10000 through 10002 only.
        return when(this) {
            10000 -> true
            10001 -> true
            10002 -> true
            else -> false
        }
    }

    fun Int.isUserPreferenceUpdated(): Boolean {
        // Only 601 matches. It is counted separately from the category checks in
        // checkForPendingSyncForSignOut.
        return when(this) {
            601 -> true
            else -> false
        }
    }

    /***************************************** Network Calls  ***************************************/

    suspend fun removeUsersFromNotebookSharedByMeDeferred(
        notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        // sharedType may be null and is passed unchanged.
        mNetworkAdapter.getNotebookNetworkAdapter().removeUsersFromNotebookSharedByMe(
            notebookId, emailIdList, sharedType, success,error)
    }

    suspend fun removeUserFromNotebookByCoOwnerDeferred(
        notebookId: String, emailIdList: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The co-owner form of notebook user removal.
        mNetworkAdapter.getNotebookNetworkAdapter().removeUserFromNotebookByCoOwner(
            notebookId, emailIdList, sharedType, success,error)
    }

    suspend fun removeUserFromPrivateSharedNotebook(
        notebookId: String, emailIdList: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Removes users from a private shared notebook with the same argument set.
        mNetworkAdapter.getNotebookNetworkAdapter().removeUserFromPrivateSharedNotebook(
            notebookId, emailIdList, sharedType, success,error)
    }

    suspend fun removeUserFromNoteSharedByMeDeferred(
        notebookId: String, noteCardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Needs both the notebook and note card ids.
        mNetworkAdapter.getNoteCardNetworkAdapter().removeUserFromNoteSharedByMe(
            notebookId, noteCardId, emailIds, sharedType, success,error)
    }

    suspend fun removeUserFromNoteSharedByCoOwnerDeferred(
        noteCardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The co-owner form needs no notebook id.
        mNetworkAdapter.getNoteCardNetworkAdapter().removeUserFromNoteSharedByCoOwner(
            noteCardId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromNoteBoardSharedByMeDeferred(
        noteBoardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Removes the listed emails from a board.
        mNetworkAdapter.getNoteBoardNetworkAdapter().removeUsersFromNoteBoardSharedByMe(
            noteBoardId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromCollectionSharedByMeDeferred(
        noteBookId: String, collectionId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The owner form needs both notebook and collection ids.
        mNetworkAdapter.getCollectionNetworkAdapter().removeUsersFromCollectionSharedByMe(
            noteBookId, collectionId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromCollectionByCoOwnerDeferred(
        collectionId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The co-owner form needs only the collection id.
        mNetworkAdapter.getCollectionNetworkAdapter().removeUsersFromCollectionByCoOwner(
            collectionId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromWhiteBoardSharedByMeDeferred(
        whiteBoardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Removes the listed emails from a whiteboard.
        mNetworkAdapter.getWhiteBoardNetworkAdapter().removeUsersFromWhiteBoardSharedByMe(
            whiteBoardId, emailIds, sharedType, success, error)
    }

    suspend fun reorderNoteBoard(
        noteBoardId: String, sortColumn: String, preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // preCursorNoteBoardId may be null and is passed unchanged.
        mNetworkAdapter.getNoteBoardNetworkAdapter().reorderNoteBoard(
            noteBoardId,
            sortColumn,
            preCursorNoteBoardId,
            { success(it) },
            { error(it) }
        )
    }

    suspend fun reorderBoardList(
        noteBoardId: String, boardListId: String, preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // Moves a list within a board relative to the given neighbour id, which may be null.
        mNetworkAdapter.getNoteBoardNetworkAdapter().reorderBoardList(
            noteBoardId, boardListId, preCursorNoteBoardId, success, error)
    }

    suspend fun registerDeviceDeferred(registerRequest : RegisterRequest, successCallback : (NetworkResponse) -> Unit, errorCallback : (ErrorResponse) -> Unit){
        // Only the inner NetworkResponse is forwarded.
        mNetworkAdapter.getCommonNetworkAdapter().registerDevice(registerRequest,
            {successCallback(it.response)},
            {errorCallback(it)})
    }

    suspend fun registerSyncDeferred(os : String, version : String, device : String,
                                     osVersion : String, successCallback : (EventStateResponse) -> Unit,
                                     errorCallback : (ErrorResponse) -> Unit) {
        // Builds the request from the four strings: version, device and osVersion go into the
        // properties, and os into the outer request.
        val registerProperties = SyncResisterProperties(version, device, osVersion)
        val syncRequest = SyncRegisterRequest(os, registerProperties)
        mNetworkAdapter.getCommonNetworkAdapter().registerSync(syncRequest,
            {successCallback(it.response)},
            {errorCallback(it)})
    }

    suspend fun resetPasswordLinkDeferred(successCallback : (NetworkResponse) -> Unit, errorCallback : (ErrorResponse) -> Unit) {
        // Takes no input. The payload is unwrapped.
        mNetworkAdapter.getUserProfileNetworkAdapter().getResetPasswordLink(
            {successCallback(it.response)},
            {errorCallback(it)})
    }

    /*************************************** Network Calls End ***************************************/

    /**********************************************  NoteCard **************************************/

    fun restoreNoteFromTrash(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus : TableColumnValues.UDStatus) {
        // Queued restore with the given status.
        mSyncHelper.mNoteCardSyncHelper.restoreNoteFromTrash(modelId, priority, udStatus)
    }

    fun reorderNotes(
        modelId : Long, priority : DbUtil.Priority,udStatus : TableColumnValues.UDStatus
    ) {
        // Priority has no default here, unlike most queued methods.
        mSyncHelper.mCustomSortSyncHelper.reorderNotes(modelId, priority,udStatus)
    }

    /*********************************************** NoteGroup  ***********************************/

    fun restoreNoteGroupFromTrash(
        modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus
    ) {
        // Queued group restore with the given status.
        mSyncHelper.mNoteGroupSyncHelper.restoreNoteGroupFromTrash(modelId, priority ,udStatus)
    }

    /*********************************************** Notebook  ***********************************/

    fun reorderNotebook(
        modelId : Long, priority : DbUtil.Priority,udStatus : TableColumnValues.UDStatus
    ) {
        // Priority must be passed, as in reorderNotes.
        mSyncHelper.mCustomSortSyncHelper.reorderNotebook(modelId, priority,udStatus)
    }

    fun reorderAllNotes(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus : TableColumnValues.UDStatus) {
        // Priority defaults to NORMAL.
        mSyncHelper.mCustomSortSyncHelper.reorderAllNotes(modelId, priority, udStatus)
    }

    fun restoreNotebookFromTrash(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL) {
        // Takes no status. The notebook helper picks it.
        mSyncHelper.mNoteBookSyncHelper.restoreNotebookFromTrash(modelId,priority)
    }

    /*********************************************** Deferred Share ****************************************/

    suspend fun publicShareNoteDeferred(
        notebookId: String, noteCardId: String, noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The owner's public share needs the notebook id.
        mNetworkAdapter.getNoteCardNetworkAdapter().publicShareNote(
            notebookId, noteCardId, noteCardSharingRequest, success, error)
    }

    suspend fun publicShareLinkDeleteDeferredByCoOwner(
        noteCardId: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Deletes the co-owner's public link.
        mNetworkAdapter.getNoteCardNetworkAdapter().deletePublicShareLinkByCoOwner(
            noteCardId, success, error)
    }

    suspend fun publicShareLinkUpdateDeferredByCoOwner(
        noteCardId: String, noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Updates the co-owner's public link settings.
        mNetworkAdapter.getNoteCardNetworkAdapter().updatePublicShareLinkByCoOwner(
            noteCardId, noteCardSharingRequest, success, error)
    }

    /*********************************************** Note ***************************************/

    fun pushNote(modelId: Long, priority: DbUtil.Priority = DbUtil.Priority.NORMAL, udStatus: TableColumnValues.UDStatus) {
        // Queued note push with the given status.
        mSyncHelper.mNoteCardSyncHelper.pushNoteCard(modelId, priority,udStatus)
    }

    suspend fun revertNoteDeferred(
        notebookId: String, noteCardId: String, versionId: String, versionNoteRequest: VersionNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reverts the note to versionId using the given request.
        mNetworkAdapter.getNoteCardNetworkAdapter().revertNote(
            notebookId, noteCardId, versionId, versionNoteRequest, success, error)
    }

    /********************************************* Device **********************************/

    fun registerDevice(priority: DbUtil.Priority = DbUtil.Priority.NORMAL){
        // Queued device registration.
        mSyncHelper.mNetworkSyncHelper.registerDevice(priority)
    }

    fun registerSync(priority: DbUtil.Priority = DbUtil.Priority.NORMAL){
        // Queued sync registration. initialSyncCommands queues it on every run.
        mSyncHelper.mNetworkSyncHelper.registerSync(priority)
    }

    /********************************** Reset Sync Item ******************************************/
    fun resetSyncItemByType(syncType: Long,onFinished : () -> Unit) {
        // Starts in a new IO scope and returns at once.
        CoroutineScope(ioDispatcher()).launch {
            // Looks up the item stored under model id 0 for this sync type. When none exists,
            // nothing is reset.
            getSyncItemByModelIdAndSyncType(0L, syncType)?.let {
                it.resetToDefault()
            }
        }
    }
}
