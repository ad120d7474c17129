package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager(private val mInfoProvider: InfoProvider) {

    companion object {
        /**
         * The companion holds process-wide flags that all SyncManager instances share. Any code
         * can read or write them without synchronization.
         */
        const val TAG: String = "SYNC_MANAGER"

        // Master Flag to know if Sync is Requested or not
        var PERFORM_SYNC: Boolean = false

        // Master Flag to know if Request for Moving Notes to Default Group is initiated or not
        var PERFORM_ACTION_ON_LOGOUT: Boolean = false

    }

    /**
     * The adapter is built lazily on first use and is then shared by every network call on this
     * instance.
     */
    private val mNetworkAdapter by lazy {
        NetworkAdapter(this ,mInfoProvider)
    }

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

    suspend fun createMindMapDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.getNoteCardNetworkAdapter().createMindMap(noteCardId,success,error)
    }

    suspend fun createNoteBoard(
        noteBoard: NoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The callbacks are passed through wrapping lambdas rather than directly. The resulting
        // behaviour is the same as passing them as they are.
        mNetworkAdapter.getNoteBoardNetworkAdapter().createNoteBoard(
            noteBoard, { success(it) }, { error(it) }
        )
    }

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

    suspend fun createInactiveTokenDeferred(
        feature: String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getUserProfileNetworkAdapter()
            .createInactiveToken(feature, { successCallback(it) }, { errorCallback(it) })
    }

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
        // The notebook id is passed before the note card id here, which is the reverse of this
        // method's own parameter order. Keep that ordering if the adapter signature stays the
        // same.
        mNetworkAdapter.getResourceNetworkAdapter().createFiles(
            noteBookId,noteCardId, createFileRequest,attachment, mimeType,
            { response, progress ->
                // Reports upload progress until the file response arrives
                if (response != null) success(response) else onProgress(progress)
            },
            error
        )
    }

    suspend fun createNoteDeferred(
        noteCardRequest: NoteCardRequest,
        notebookId: String,
        attachment: String,
        predictNotebook: Boolean,
        success: (ZNNoteCard) -> Unit,
        error: ((ErrorResponse) -> Unit)
    ) {
        // The arguments are ordered for the adapter's signature, which differs from this method's:
        // notebook and attachment come first, then the request and the prediction flag.
        mNetworkAdapter.getNoteCardNetworkAdapter().createNote(
            notebookId,attachment,
            noteCardRequest,
            predictNotebook,
            { success(it) }, { error(it) }
        )
    }

    fun createGroup(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMNoteGroupSyncHelper().createGroup(modelId,priority,udStatus)
    }

    fun createNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMNoteCardSyncHelper().createNoteCard(modelId,priority,udStatus)
    }

    fun createNoteBook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMNoteBookSyncHelper().createNoteBook(modelId,priority,udStatus)
    }

    fun createCover(modelId: Long) {
        mSyncHelper.getMCoverSyncHelper().createCover(modelId)
    }

    fun createOcr(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMResourceSyncHelper().createOCR(modelId,priority,udStatus)
    }

    fun createReminder(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMReminderSyncHelper().createReminder(modelId,priority,udStatus)
    }

    fun associateTags(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMResourceSyncHelper().associateTags(modelId,priority,udStatus)
    }

    fun associateTagWithNotes(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.getMResourceSyncHelper().associateTagWithNotes(modelId,priority,udStatus)
    }

    /**
     * Items are added one at a time in list order, so the 901-to-927 expansion applies to each
     * item. An empty list does nothing.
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
        mSyncHelper.getMRepoHelper().addNewSyncItem(model)
        // Sync type 901 is always followed by a 927 capsule, queued right after the 901 item
        // itself. The existing comment says this adds a tag dependency for notes. Adding a 901
        // item twice also queues two 927 items, because nothing here checks for duplicates.
        if (model.sync_type == 901L) {
            mSyncHelper.getMRepoHelper().addNewSyncItem(927L.getSyncCapsule())
        }
    }

    /**
     * This returns everything currently held in the sync-capsule store, regardless of type.
     */
    suspend fun getAllPendingSyncItems(): List<SYNC_CAPSULE> {
        return mSyncHelper.getMRepoHelper().getAllSyncCapsuleItems()
    }

    fun cancelObservingSyncItems() {
        mSyncHelper.getMRepoHelper().cancelObservingSyncItems()
    }

    /**
     * The count covers only the pending items that the checks below recognise. Other queued types,
     * such as resources, are not counted toward sign-out.
     */
    suspend fun checkForPendingSyncForSignOut() : Int {
        var totalActionLeft = 0
        // Each pending capsule can add up to two to the total. It adds one if it is a
        // user-preference update and one more if it falls into any of the listed entity groups.
        // Types outside all of these checks add nothing, and an empty queue returns zero.
        getAllPendingSyncItems().forEach { item ->
            if (isUserPreferenceUpdated(item.sync_type.toInt())) totalActionLeft++
            when {
                // The entity checks are OR-ed together, so a type that matches several of them
                // still counts only once in this branch.
                isNoteBook(item.sync_type.toInt()) ||
                        isNoteGroup(item.sync_type.toInt()) ||
                        isNote(item.sync_type.toInt()) ||
                        isReminder(item.sync_type.toInt()) ||
                        isTag(item.sync_type.toInt()) ||
                        isCover(item.sync_type.toInt()) -> totalActionLeft++
                else -> {}
            }
        }
        return totalActionLeft
    }

    /**
     * Initializes encryption, if needed, on an IO coroutine before the initial sync.
     */
    fun beforeInitialSync() {
        // This launches in a new scope that nothing holds on to, so the method returns before
        // encryption is initialized. Callers cannot await the launched job or cancel it.
        CoroutineScope(ioDispatcher()).launch {
            mNetworkAdapter.getResourceNetworkAdapter().initializeEncryptionIfNeeded()
        }
    }

    fun clearActionsForLogout() {
        // Observation is cancelled before the queue is deleted. Doing it in this order means
        // observers are not notified about the mass deletion of sync items.
        cancelObservingSyncItems()
        mSyncHelper.getMRepoHelper().deleteSyncItems()
        mSyncHelper.getMRepoHelper().deleteSyncPreferences()
        // Encryption data is cleared last, after the stored sync items and preferences have been
        // removed.
        mNetworkAdapter.getCommonNetworkAdapter().clearEncryptionData()
    }

    suspend fun blockUserDeferred(
        emailId: String,
        successCallback: (response: NetworkResponse) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getUserProfileNetworkAdapter()
            .blockUser(emailId, { successCallback(it) }, { errorCallback(it) })
    }

    suspend fun IAPPlans(
        action: String, apiSubscriptionJson: APISubscription,
        successCallback: (response: SuccessResponse<NetworkResponse>) -> Unit,
        errorCallback: ((ErrorResponse) -> Unit)
    ) {
        mNetworkAdapter.getPaymentsNetworkAdapter()
            .IAPPlans(action, apiSubscriptionJson, successCallback, errorCallback)
    }

    suspend fun cancelTrial(
        success: suspend (SuccessResponse<NetworkResponse>)-> Unit,
        error: suspend (ErrorResponse)-> Unit
    ) {
        mNetworkAdapter.getPaymentsNetworkAdapter().cancelTrial(success,error)
    }

}
