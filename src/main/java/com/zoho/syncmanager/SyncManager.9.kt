package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Facade that forwards each request either to a sync helper, which works by priority and stores
 * results, or to a network adapter, which reports through callbacks. Methods ending in Deferred
 * pass results straight to the caller instead of the store.
 */
class SyncManager {

    /**
     * Pages through conflicts starting at the given offset; results are delivered by the network
     * sync helper, not returned.
     */
    fun getAllConflicts(offset: Int, priority: DbUtil.Priority) {
        mSyncHelper.mNetworkSyncHelper.getAllConflicts(offset, priority)
    }

    fun getAllCovers(priority: DbUtil.Priority) {
        mSyncHelper.mCoverSyncHelper.getCovers(priority)
    }

    suspend fun getAllCoversDeferred(
        offset: Int,
        limit: Int,
        successCallback: (CoverListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Both sort and shared sync flags are forced off, so this fetch returns only the raw cover
        // list for the given offset and limit.
        mNetworkAdapter.coverNetworkAdapter.getCovers(
            offset, limit,
            zuidSortSync = false,
            sharedSync = false,
            successCoverList = {
                successCallback(it.data as CoverListResponse)
            },
            errorCoverList = {
                CoroutineScope(Dispatchers.Default).launch {
                    // A null error is replaced by a bare Exception so the handler always gets a
                    // value; the cast assumes handleError returns an ErrorResponse and throws
                    // ClassCastException otherwise. The callback runs on a fresh
                    // Default-dispatcher scope, not the caller's, so cancelling the caller does
                    // not stop it.
                    errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
                }
            }
        )
    }

    /**
     * Callbacks are wrapped in lambdas so the adapter's own callback types receive them; they run
     * in the adapter's coroutine context.
     */
    suspend fun getAllNoteBoards(
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        mNetworkAdapter.noteBoardNetworkAdapter.getAllNoteBoards(
            offset,
            limit,
            sortColumn,
            { success(it) },
            { error(it) }
        )
    }

    fun getAllNoteBooks(priority: DbUtil.Priority) {
        mSyncHelper.mNoteBookSyncHelper.getAllNoteBooks(priority)
    }

    fun getAllNotes(priority: DbUtil.Priority) {
        mSyncHelper.mNoteCardSyncHelper.getAllNotes(priority)
    }

    fun getAllNotesSharedByMe(priority: DbUtil.Priority) {
        mSyncHelper.mNoteCardSyncHelper.getAllNotesSharedByMe(priority)
    }

    /**
     * Unlike the other getters this returns its result directly, read from the local repository
     * rather than the network.
     */
    suspend fun getAllPendingSyncItems(): List<SYNC_CAPSULE> {
        return mSyncHelper.mRepoHelper.getAllPendingSyncItemsAsList()
    }

    fun getAllReminders(priority: DbUtil.Priority) {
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
        mNetworkAdapter.noteBoardNetworkAdapter.getAllResources(
            offset, limit, sortColumn, includeShare, resourceType, { success(it) }, { error(it) },
        )
    }

    fun getAllSortOrder(
        stringExtra: String,
        priority: DbUtil.Priority,
        udStatus: TableColumnValues.UDStatus,
    ) {
        mSyncHelper.mCustomSortSyncHelper.getAllSortOrder(
            stringExtra, priority, udStatus
        )
    }

    fun getAllTags(priority: DbUtil.Priority) {
        mSyncHelper.mTagSyncHelper.getAllTags(priority)
    }

    suspend fun getAppVersionDeferred(
        appId: String,
        platform: String,
        successCallback: (AppVersionResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.commonNetworkAdapter.getAppVersion(appId, platform, {
            // The cast assumes the payload is an AppVersionResponse; any other type throws
            // ClassCastException inside the adapter's success path.
            successCallback(it.data as AppVersionResponse)
        }, {
            CoroutineScope(Dispatchers.Default).launch {
                // The error callback is launched on its own Default-dispatcher scope, so it may
                // run after this suspend function has returned and on another thread than the
                // success callback.
                errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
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
        // Callbacks are passed through unwrapped, so errors reach the caller without going through
        // ErrorHandler.
        mNetworkAdapter.commonNetworkAdapter.getAppVersionDetail(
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
        mNetworkAdapter.userProfileNetworkAdapter.getBlockedUsers(
            success = {
                successCallback(it.data as UserListResponse)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    // Same error handling as the other callback-style methods: null errors become
                    // a bare Exception and the result must be an ErrorResponse.
                    errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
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
        mNetworkAdapter.noteBoardNetworkAdapter.getBoardListDetails(
            noteBoardId, boardListId, success, error,
        )
    }

    suspend fun getChatCompletionDeferred(
        action: String,
        content: Content,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Non-streaming call: the whole response arrives in one success callback.
        mNetworkAdapter.ziaNetworkAdapter.getChatCompletion(action, content, success, error)
    }

    suspend fun getChatCompletionStream(
        action: String,
        content: Content,
        onChunk: suspend (StreamingChunkResponse) -> Unit,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Chunks arrive through onChunk, then one onFinalResponse ends the stream; error may be
        // called instead of the final response.
        mNetworkAdapter.noteBookAINetworkAdapter.getChatCompletionStream(
            action, content, onChunk, onFinalResponse, error
        )
    }

    suspend fun getClientZIDDeferred(
        feature: String,
        successCallback: (ZUIDForFeatureResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.userProfileNetworkAdapter.getClientZID(feature, success = {
            successCallback(it.data as ZUIDForFeatureResponse)
        }, error = {
            CoroutineScope(Dispatchers.Default).launch {
                // The error callback runs on a detached Default-dispatcher scope and is not tied
                // to this call's cancellation.
                errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
            }
        })
    }

    suspend fun getCollaboratorsDeferred(
        success: suspend (SuccessResponse<CollaboratorsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        mNetworkAdapter.commonNetworkAdapter.getCollaborators(success, error)
    }

    suspend fun getCommonFonts(
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        mNetworkAdapter.commonNetworkAdapter.getCommonFonts(success, error)
    }

    suspend fun getContactsDeferred(
        query: String,
        success: suspend (SuccessResponse<ContactListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Only the first 26 characters of the query are sent; a longer query is silently truncated
        // and an empty query is passed through unchanged.
        mNetworkAdapter.userProfileNetworkAdapter.getContacts(
            query.take(26),
            success, error
        )
    }

    fun getCoverThumbnail(
        modelId: Long,
        priority: DbUtil.Priority,
        udStatus: TableColumnValues.UDStatus,
    ) {
        mSyncHelper.mCoverSyncHelper.getCoverThumbnail(modelId, priority, udStatus)
    }

    fun getCurrentPlan(priority: DbUtil.Priority) {
        mSyncHelper.mPaymentsSyncHelper.getCurrentPlan(priority)
    }

    suspend fun getCurrentPlanDeferred(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<CurrentPlanListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        mNetworkAdapter.paymentsNetworkAdapter.getCurrentPlan(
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
        mNetworkAdapter.notebookNetworkAdapter.getDetailOfNotebookSharedToMe(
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
        mNetworkAdapter.whiteBoardNetworkAdapter.getDetailOfWhiteBoardSharedToMe(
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
        // The success response is handed over whole, not unwrapped from data as the other
        // callback-style methods do.
        mNetworkAdapter.noteBoardNetworkAdapter.getDetailsOfNoteBoardSharedToMe(
            noteBoardId = noteBoardId,
            success = {
                successCallback(it)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    // A null error becomes a bare Exception before handling, and the cast to
                    // ErrorResponse throws if the handler returns anything else.
                    errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
                }
            }
        )
    }

    suspend fun getDownloadServerDomain(
        successCallback: (UDSResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.resourceNetworkAdapter.getDownloadServerDomain(
            success = {
                successCallback(it.data as UDSResponse)
            },
            error = {
                CoroutineScope(Dispatchers.Default).launch {
                    // The error callback is launched on a new Default-dispatcher scope, so it can
                    // finish after this function returns.
                    errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
                }
            }
        )
    }

    fun getEmailInAddress(priority: DbUtil.Priority) {
        mSyncHelper.mNetworkSyncHelper.getEmailInAddress(priority)
    }

    suspend fun getEmailInAddressDeferred(
        success: suspend (SuccessResponse<EmailInAddressResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // Note that the adapter method is named getEmailInToAddress while this facade uses
        // getEmailInAddress.
        mNetworkAdapter.commonNetworkAdapter.getEmailInToAddress(success, error)
    }

    fun getEmailInStatus(priority: DbUtil.Priority) {
        mSyncHelper.mUserProfileSyncHelper.getEmailInStatus(priority)
    }

    fun getEmailList(priority: DbUtil.Priority) {
        mSyncHelper.mUserProfileSyncHelper.getEmailList(priority)
    }

    suspend fun getEmailListInNotesDeferred(
        successCallback: (EmailListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        mNetworkAdapter.userProfileNetworkAdapter.getEmailList(success = {
            successCallback(it.data as EmailListResponse)
        }, error = {
            CoroutineScope(Dispatchers.Default).launch {
                // A null error is replaced by a bare Exception and the handled result must be an
                // ErrorResponse, otherwise the cast throws.
                errorCallback(ErrorHandler.handleError(it.error ?: Exception()) as ErrorResponse)
            }
        })
    }

    /**
     * Works on one local model by id; udStatus is forwarded to the resource sync helper along with
     * priority.
     */
    fun getEmbedDetails(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        mSyncHelper.mResourceSyncHelper.getEmbedDetails(modelId, priority, udStatus)
    }
}
