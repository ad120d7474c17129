package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager {

    lateinit var syncAdapter: BaseSyncAdapter

    suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
         // Success and error callbacks are passed through unchanged, so they run with whatever
         // suspend context the network adapter provides.
         getMNetworkAdapter().getCommonNetworkAdapter().updateNotificationStatus(notificationId,success,error)
    }

    fun updateReminder(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        getMSyncHelper().getMReminderSyncHelper().updateReminder(modelId,priority,udStatus)
    }

    fun updateSmartContent(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        getMSyncHelper().getMResourceSyncHelper().updateSmartContent(modelId,priority,udStatus)
    }

    suspend fun updateSortOrderDataDeferred(
        apiCustomOrderRequest: APICustomOrderRequest,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        getMNetworkAdapter().getCustomSortNetworkAdapter().updateSortOrderData(apiCustomOrderRequest,success,error)
    }

    fun updateSyncItem(model: SYNC_CAPSULE) {
        // The capsule is passed as is to the repository helper, which decides how the stored sync
        // item is updated.
        getMSyncHelper().getMRepoHelper().updateSyncItem(model)
    }

    suspend fun updateUserPasswordDeferred(
        userPassword: ZNUserPassword,
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The success and error lambdas are wrapped so the plain non-suspending callbacks can be
        // passed where the adapter expects its own function types.
        getMNetworkAdapter().getUserProfileNetworkAdapter().updateUserPassword(userPassword,{ successCallback(it) },{ errorCallback(it) })
    }

    fun updateUserPreference(
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        getMSyncHelper().getMUserProfileSyncHelper().updateUserPreference(priority,udStatus)
    }

    suspend fun updateUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<SharedNoteBoardUpdateResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        getMNetworkAdapter().getNoteBoardNetworkAdapter().updateUsersFromNoteBoardSharedByMe(noteBoardId,shareUserListRequest,success,error)
    }

    suspend fun updateWhiteBoardSharedByMeDeferred(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        getMNetworkAdapter().getWhiteBoardNetworkAdapter().updateWhiteBoardSharedByMe(whiteBoardId,shareUserListRequest,success,error)
    }

    suspend fun uploadFileToDocsUsingUS(
        uploadResourceRequest: UploadResourceRequest,
        uploadIdResponse: UploadIdResponse,
        success: (UploadIdResponse) -> Unit,
        onProgress: (Int) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // The callback fires with a progress value on every report; success is called only when a
        // response is present, so progress-only reports never reach success and success may follow
        // the last progress value.
        getMNetworkAdapter().getResourceNetworkAdapter().uploadFileToDocsUsingUS(uploadIdResponse,uploadResourceRequest, { progress: Int, response: UploadIdResponse? ->
            onProgress(progress)
            response?.let { success(it) }
        }, { errorResponse: ErrorResponse -> error(errorResponse) })
    }

    suspend fun uploadFileUsingUDSDeferred(
        uploadResourceRequest: UploadResourceRequest,
        uploadIdResponse: UploadIdResponse,
        success: (UploadIdResponse) -> Unit,
        onProgress: (progress: Int) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Progress is forwarded on every report, but success runs only once the adapter supplies a
        // non-null response.
        getMNetworkAdapter().getResourceNetworkAdapter().uploadFileUsingUS(uploadIdResponse,uploadResourceRequest, { progress: Int, response: UploadIdResponse? ->
            onProgress(progress)
            response?.let { success(it) }
        }, { errorResponse: ErrorResponse -> errorCallback(errorResponse) })
    }

    fun uploadHtmlForSmart(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        getMSyncHelper().getMNoteCardSyncHelper().uploadHtmlForSmart(modelId,priority,udStatus)
    }

    fun uploadOfflineTranscript(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        getMSyncHelper().getMResourceSyncHelper().uploadOfflineTranscript(modelId,priority,udStatus)
    }

    fun uploadResource(
        modelId: Long,
        extra: String?,
        priority: DbUtil.Priority,
        udStatus: UDStatus
    ) {
        // extra may be null and is passed through unchanged with the priority and status.
        getMSyncHelper().getMResourceSyncHelper().uploadResource(modelId,extra,priority,udStatus)
    }

    suspend fun uploadTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        errorResponse: (suspend (ErrorResponse) -> Unit)
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().uploadTranscript(noteCardId,resourceId,transcriptContent,fileName,success,errorResponse)
    }

    private suspend fun getAllNotes(scope: CoroutineScope, onSuccess: () -> Unit, onFailed: () -> Unit) {
        // The fetched response is handed to the note card adapter before onSuccess runs, so
        // anything onSuccess reads should already reflect it.
        getNotesDeferred( { response ->
            println("SYNCKIT_LOG getAllNotes success")
            // syncAdapter is lateinit, so it must be assigned before any sync call reaches this
            // line or an UninitializedPropertyAccessException is thrown.
            syncAdapter.noteCardSyncAdapter().noteCardFetchedSuccess(response)
            onSuccess()
            println("SYNCKIT_LOG getAllNotes save and called")
        },
            { response ->
                println("SYNCKIT_LOG getAllNotes failed")
                // Failure is reported with a null first argument and the error response, then
                // onFailed runs; the scope parameter is not used here.
                syncAdapter.noteCardSyncAdapter().noteCardFetchedFailure(null, response)
                onFailed()
            })
    }

    private suspend fun getInstallationId(scope: CoroutineScope) {
        // Each callback launches a new coroutine in the given scope, so the adapter's handler runs
        // after this call returns and is cancelled if the scope is cancelled first.
        getInstallationIdDeferred({ installationResponse ->
            scope.launch { syncAdapter.onInstallationIdFetched(installationResponse) }
        }, { errorResponse ->
            scope.launch { syncAdapter.onInstallationIdFailed(errorResponse) }
        })
    }

    suspend fun getSyncItemByModelIdAndSyncType(modelId: Long, syncType: Long): SYNC_CAPSULE? {
        return getMSyncHelper().getMRepoHelper().getSyncItemByModelIdAndSyncType(modelId, syncType)
    }

    suspend fun search(
        appSearchModel: AppSearchModel,
        success: suspend (SuccessResponse<APISearchV2>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The result page size is fixed at 30 here; callers cannot change it through this method.
        getMNetworkAdapter().getCommonNetworkAdapter().search(appSearchModel, 30, success, error)
    }

    // Sync type codes that belong to each kind of synced item
    fun Int.isCover(): Boolean {
        // Only codes 206 and 208 count as a cover; every other value returns false.
        return when (this) {
            206 -> true
            208 -> true
            else -> false
        }
    }

    fun Int.isNote(): Boolean {
        // A code from this list returns true; the lists are disjoint, so no code maps to more than
        // one kind.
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
        // Codes in this list mark a notebook; 504 and 507 sit in the same 500 range as the note
        // codes 502 and 506.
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
        // Only 700, 704 and 710 mark a note group.
        return when(this) {
            700 -> true
            710 -> true
            704 -> true
            else -> false
        }
    }

    fun Int.isReminder(): Boolean {
        // Reminder codes are 8000 through 8002 inclusive.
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
        // Tag codes are 10000 through 10002 inclusive.
        return when(this) {
            10000 -> true
            10001 -> true
            10002 -> true
            else -> false
        }
    }

    fun Int.isUserPreferenceUpdated(): Boolean {
        // Only code 601 signals a user preference update.
        return when(this) {
            601 -> true
            else -> false
        }
    }

    companion object {
        private var mSyncManager: SyncManager? = null

        /**
         * The instance is created lazily on first call without locking, so two threads calling at
         * the same time can each create a separate SyncManager.
         */
        fun getInstance(): SyncManager {
            if (mSyncManager == null) {
                mSyncManager = SyncManager()
            }
            // The non-null assertion holds because the branch above always assigns the field when
            // it is null.
            return mSyncManager!!
        }
    }
}
