package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.EncryptionResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNAiAudioResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.JsonObject
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse
import com.zoho.notebook_api_kit.response.AppVersionListResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.SyncStatusResponse
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import com.zoho.notebook_api_kit.response.TrashResponse
import com.zoho.notebook_api_kit.response.TweetDataList
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime

// The trailing suspend (ErrorResponse) -> Unit callback of the repository calls defaults to an
// empty handler; getTrash also defaults its third argument to true.
interface NetworkRepository {

    fun clearEncryptionData()

    suspend fun exportDataStatus(
        success: suspend (SuccessResponse<ExportResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun exportData(
        exportType:String,
        success: suspend (SuccessResponse<ExportResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun emptyTrash(
        requestTime:String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun deleteFromTrash(
        remoteId: String,
        success: suspend (SuccessResponse<DeleteFromTrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Success hands over a ByteReadChannel rather than bytes, so the handler must read the content
     * inside the callback.
     */
    suspend fun downloadFont(
        fontName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * filePath is passed alongside the url; the content still arrives as a ByteReadChannel for the
     * handler to consume.
     */
    suspend fun downloadCommonFont(
        url: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun downloadBin(
        binName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The attachment bytes are sent with fileName; the HTML and Markdown variants share one
     * signature and differ only in the endpoint they name.
     */
    suspend fun createCardFromHtml(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName:String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun createCardFromMarkdown(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName:String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Contract for the notebook server calls. Almost every call is a suspend function that returns
     * Unit and reports its outcome through one of two suspend callbacks, success or error, rather than
     * through a return value or an exception. Callers should expect exactly one of those callbacks per
     * call and should put their result handling inside it, because nothing comes back from the call
     * itself.
     */
    /**
     * limit and offset page through the results. offset is the number of items to skip, so the
     * next page starts at offset + limit, for example 0, 50, 100 with a limit of 50.
     */
    suspend fun getAllConflicts(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getAppVersion(
        appId: String,
        platform: String,
        success: suspend (SuccessResponse<AppVersionResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getAppVersionChanges(
        appId: String,
        platform: String,
        appVersion: String,
        locale: String,
        success: suspend (SuccessResponse<AppVersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * locale is the only nullable parameter among the version calls. A caller may pass null here,
     * whereas getAppVersionChanges requires a locale.
     */
    suspend fun getAppVersionDetail(
        appId: String,
        platform: String,
        appVersion: String,
        locale: String?,
        includeChangeLog: Boolean,
        success: suspend (SuccessResponse<AppVersionDetailResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getCollaborators(
        success: suspend (SuccessResponse<CollaboratorsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getCommonFonts(
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getEmailInToAddress(
        success: suspend (SuccessResponse<EmailInAddressResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getEvernoteMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getGoogleKeepMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getInAppNotifications(
        countryCode: String,
        language: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getInstallationId(
        success: suspend (SuccessResponse<InstallationResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getLatestTweets(
        success: suspend (SuccessResponse<TweetDataList>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Two success paths exist because the body type depends on the requested format. A text body
     * goes to success as a String, while a zipped export goes to zipSuccess as a ByteReadChannel
     * that has to be read as a stream. Callers must supply both, since the chosen format decides
     * which one fires.
     */
    suspend fun getNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Same split as the HTML export. format picks between a plain String result and a zipped
     * ByteReadChannel, so both success callbacks must be ready to receive the outcome.
     */
    suspend fun getNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Plain text has a single representation, so there is no zip callback here, unlike the HTML
     * and Markdown exports.
     */
    suspend fun getNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Paged the same way as getAllConflicts. The offset advances by limit for each following page.
     */
    suspend fun getNotesInTrashedCollection(
        collectionId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * One of the few calls that returns its result directly instead of through callbacks. A null
     * result means no token is available, so callers must handle null before using it to authorize
     * a request.
     */
    suspend fun getOAuthToken(): String?

    suspend fun getOnenoteMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getPhoneNumber(
        country: String,
        success: suspend (SuccessResponse<PhoneNumberResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The image arrives as a ByteReadChannel and not as a decoded object. The success callback has
     * to consume the channel itself.
     */
    suspend fun getProfilePic(
        id: String,
        fs: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getRecentlyAccessedSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getRegisteredDeviceList(
        success: suspend (SuccessResponse<RegisteredDeviceListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Unlike getSyncItems, this call takes an explicit limit alongside the EventRequest.
     */
    suspend fun getShareSyncItems(
        eventRequest: EventRequest,
        limit: Int,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Shared variant of the HTML export, with the same success and zipSuccess split driven by
     * format.
     */
    suspend fun getSharedNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Shared variant of the Markdown export. The format value decides whether success or
     * zipSuccess fires.
     */
    suspend fun getSharedNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getSharedNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getSharedTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getSyncCheck(
        success: suspend (SuccessResponse<SyncStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getSyncState(
        registrationId: String,
        success: suspend (SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Paged by limit and offset. smartDetails is passed through to the request as a flag.
     */
    suspend fun getTrash(
        limit: Int,
        offset: Int,
        smartDetails: Boolean,
        success: suspend (SuccessResponse<TrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getTrashStorage(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getUserForId(
        resourceId: String,
        success: suspend (SuccessResponse<UserForIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getWMSDomain(
        success: suspend (SuccessResponse<WMSDomainResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Starts a transcript by language code only, whereas initTranscript takes a full
     * TranscriptInitiateModel.
     */
    suspend fun initSmartTranscript(
        noteCardId: String,
        resourceId: String,
        languageCode: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun initTranscript(
        noteCardId: String,
        resourceId: String,
        transcriptInitiateModel: TranscriptInitiateModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Not suspending and has no callbacks, so it can be checked synchronously before starting any
     * of the calls above.
     */
    fun isOnline(): Boolean

    /**
     * Declared on one line but follows the same success and error callback contract as the other
     * calls.
     */
    suspend fun migrateOfflineClient(filter: String, success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit)

    /**
     * Takes a RestoreRequest, while restoreFromTrash takes an APISortOrderRequest. The two trash
     * calls are not interchangeable.
     */
    suspend fun moveFromTrash(
        restoreRequest: RestoreRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun registerDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun registerGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Returns an EventStateResponse, the same type that getSyncState returns for a registrationId.
     */
    suspend fun registerSync(
        syncRegisterRequest: SyncRegisterRequest,
        success: suspend (SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun restoreFromTrash(
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun saveSharedToWriter(
        noteCardId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun search(
        appSearchModel: AppSearchModel,
        limit: Int,
        success: suspend (SuccessResponse<APISearchV2>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The attachments travel separately from the FeedbackRequest body. A MutableList is expected,
     * and an empty list may be passed when there are no attachments.
     */
    suspend fun sendFeedback(
        feedbackRequest: FeedbackRequest,
        feedbackAttachments: MutableList<FeedbackAttachment>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Takes a list of log entries in one call, so several SendLogRequest items share a single
     * success or error outcome.
     */
    suspend fun sendLog(
        sendLogRequestList: MutableList<SendLogRequest>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Every call reports its outcome through the success or error callback rather than a return value;
     * both default to no-ops, so a caller that omits them silently drops the result.
     */
    /**
     * The whole list is passed in one call, so batching is left to the caller.
     */
    suspend fun sendMicsLog(
        micsLogRequestList: List<MicsLogRequest>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun startMigration(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun unRegisterDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Takes the same RegisterRequest as unRegisterDevice; the two are separate calls for guest and
     * regular devices.
     */
    suspend fun unRegisterGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Keyed by a registration id string, unlike the device unregister calls, which take a full
     * RegisterRequest.
     */
    suspend fun unregisterSync(
        registrationId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun updateLastAccessedTime(
        accessTimeRequest: APIAccessTimeRequest,
        success: suspend (SuccessResponse<APIUpdateAccessTime>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * The transcript goes up as raw bytes under the given fileName, tied to both the note card and
     * the resource.
     */
    suspend fun uploadTranscript(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit = {},
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
