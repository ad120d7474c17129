package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.Feature
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.OfferResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.syncmanager.data.TableColumnValues
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager {

    ///
    ///
    /// NoteCardNetworkAdapter functions
    ///
    suspend fun getSanitizedContent(notebookId: String, noteCardId: String, divBlockId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().getSanitizedContent(notebookId, noteCardId, divBlockId, success, error)
    }

    suspend fun getSanitizedContentForSharedNote(noteCardId: String, divBlockId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().getSanitizedContentForSharedNote(noteCardId, divBlockId, success, error)
    }

    suspend fun getShareNoteDetailDeferred(noteCardId: String,
        includeDownloadUrl: Boolean,
        includeShareCreate: Boolean,
        successCallback: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        errorCallback: suspend (ErrorResponse) -> Unit) {
        // The adapter call for shared-note detail is getDetailsOfNoteSharedToMe. Each callback is
        // wrapped in a lambda that forwards its argument unchanged.
        getMNetworkAdapter().getNoteCardNetworkAdapter().getDetailsOfNoteSharedToMe(noteCardId, includeDownloadUrl,
            includeShareCreate,
            { successResponse -> successCallback(successResponse) },
            { errorResponse -> errorCallback(errorResponse) })
    }

    suspend fun getResourceMindMapDeferred(noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().getResourceMindMap(noteCardId, resourceId, success, error)
    }

    ///
    ///
    /// PaymentsNetworkAdapter functions
    ///
    suspend fun getPlanDetail(platformPlanCode: String, language: String, country: String, successCallback: (SuccessResponse<PlanDetailResponse>) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        // These callbacks are plain functions, not suspend ones, so they cannot call suspending
        // code directly.
        getMNetworkAdapter().getPaymentsNetworkAdapter().getPlanDetail(platformPlanCode, language, country, successCallback, errorCallback)
    }

    suspend fun getPromoOffers(country: String, platform: String, bannerUrl: String?, success: suspend (SuccessResponse<OfferResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getPaymentsNetworkAdapter().getPromoOffers(country, platform, bannerUrl, success, error)
    }

    suspend fun getPlanDetailForFeatureId(planGroupName: String, featureId: String, language: String, country: String, success: suspend (SuccessResponse<Feature>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getPaymentsNetworkAdapter().getPlanDetailForFeatureId(planGroupName, featureId, language, country, success, error)
    }

    // endregion

    // region SmartContentNetworkAdapter functions
    suspend fun getRecipeLinksDeferred(category: String, successCallback: (SuccessResponse<SupportedDomainsResponse>) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getSmartContentNetworkAdapter().getRecipeLinks(category, successCallback, errorCallback)
    }

    // endregion

    // region CommonNetworkAdapter functions
    suspend fun getRegisteredDeviceListDeferred(successCallback: (RegisteredDeviceListResponse) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
        // The success callback receives the raw RegisteredDeviceListResponse, not a
        // SuccessResponse wrapper like the other calls here.
        getMNetworkAdapter().getCommonNetworkAdapter().getRegisteredDeviceList({ response -> successCallback(response) }, { errorResponse -> errorCallback(errorResponse) })
    }

    suspend fun getPhoneNumberDeferred(country: String, success: suspend (SuccessResponse<PhoneNumberResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getCommonNetworkAdapter().getPhoneNumber(country, success, error)
    }

    /**
     * A single request can end in either success with a String body or zipSuccess with a byte
     * channel. Callers must supply both, because the format decides which one fires.
     */
    suspend fun getSharedNoteCardHtml(noteCardId: String, format: String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getCommonNetworkAdapter().getSharedNoteCardHtml(noteCardId, format, success, zipSuccess, error)
    }

    suspend fun getSharedNoteCardMarkdown(noteCardId: String, format: String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getCommonNetworkAdapter().getSharedNoteCardMarkdown(
            noteCardId,
            format,
            success,
            zipSuccess,
            error
        )
    }

    suspend fun getSharedNoteCardTxt(noteCardId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getCommonNetworkAdapter().getSharedNoteCardTxt(noteCardId, success, error)
    }

    // endregion

    // region ResourceNetworkAdapter functions
    fun getResourceDetail(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        // Unlike the Deferred variants, this returns nothing and takes no callbacks. It queues
        // work on the sync helper using the local model id, the priority and udStatus. Results
        // land through that helper rather than through this call.
        getMSyncHelper().getMResourceSyncHelper().getResourceDetail(modelId, priority, udStatus)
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
        getMNetworkAdapter().getResourceNetworkAdapter().getResourceDetail(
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
        // once isTransferCompleted() is true, so callers must not expect the channel before then.
        getMNetworkAdapter().getResourceNetworkAdapter().getResourceFromVersion(noteBookId, noteCardId, resourceId, versionId,
            { successResponse ->
                if (successResponse.isTransferCompleted()) {
                    success(successResponse)
                } else {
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
        // Unlike getResourceFromVersionDeferred, this has no progress callback: responses that are
        // not yet complete are dropped silently. successCallback fires at most once, and only
        // after the transfer completes.
        getMNetworkAdapter().getResourceNetworkAdapter().getResource(noteBookId,
            noteCardId,
            resourceId,
            filePath,
            { successResponse ->

                // Hand the finished transfer off to the IO dispatcher
                if (successResponse.isTransferCompleted()) {
                    // The transfer is handled in a new, independent scope on the IO dispatcher, so
                    // successCallback runs after this function has already returned. The caller
                    // cannot cancel it, and a failure inside handleResourceTransfer does not reach
                    // the caller's coroutine or errorCallback.
                    CoroutineScope(ioDispatcher()).launch {
                        handleResourceTransfer(successResponse, filePath, successCallback)
                    }
                }
            },
            errorCallback)
    } // endregion

    // region NotebookNetworkAdapter functions
    fun getSharedDetailOfNotebookSharedToMe(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        // This is the local-id, fire-and-forget counterpart of
        // getSharedDetailOfNotebookSharedToMeDeferred, which takes the server notebookId and
        // reports through callbacks.
        getMSyncHelper().getMNoteBookSyncHelper().getSharedDetailOfNotebookSharedToMe(modelId, priority, udStatus)
    }

    suspend fun getSharedDetailOfNotebookSharedToMeDeferred(notebookId: String, success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getNotebookNetworkAdapter().getSharedDetailOfNotebookSharedToMe(notebookId, success, error)
    } // endregion

    // region CollectionNetworkAdapter functions
    suspend fun getSharedNoteGroupDetailDeferred(collectionId: String, includeShareCreate: Boolean, successCallback: suspend (SuccessResponse<ZNNoteCard>) -> Unit, errorCallback: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getCollectionNetworkAdapter().getSharedNoteGroupDetail(collectionId, includeShareCreate, { successResponse -> successCallback(successResponse) }, { errorResponse -> errorCallback(errorResponse) })
    } // endregion

    // region WhiteBoardNetworkAdapter functions
    suspend fun getSharedDetailOfWhiteBoardSharedToMeDeferred(whiteBoardId: String, success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().getWhiteBoardNetworkAdapter().getSharedDetailOfWhiteBoardSharedToMe(whiteBoardId, success, error)
    }

    // endregion

    // region NetworkSyncHelper Functions
    fun getRecentlyAccessedSyncItems(priority: DbUtil.Priority) {
        getMSyncHelper().getMNetworkSyncHelper().getRecentlyAccessedSyncItems(priority)
    }

    // endregion
    // region NoteCardSyncHelper and ReminderSyncHelper Functions
    fun getResourceMindMap(noteId: Long, resourceId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        // This forwards to getMindMapForResource on the note-card sync helper. Both ids are local
        // Long ids, unlike getResourceMindMapDeferred, which takes server String ids.
        getMSyncHelper().getMNoteCardSyncHelper().getMindMapForResource(noteId, resourceId, priority, udStatus)
    }

    fun getSharedNoteDetail(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().getSharedNoteDetail(modelId, priority, udStatus)
    }

    /**
     * Reminder lookups go through the reminder sync helper, not the note-card one, even though
     * they sit in the same region.
     */
    fun getRemindersForSmartContent(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMReminderSyncHelper().getRemindersForSmartContent(modelId, priority, udStatus)
    } // endregion
}
