package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.IntegrationParticipantsResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.TweetDataList
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import io.ktor.utils.io.ByteReadChannel

/**
 * This is the manager class which acts as a central point of access for the sync process
 */
class SyncManager {


    /**
     * A Suspend function used to perform a GET operation to fetch the status of the GoogleKeep migration
     * @param successCallback : Returning the MigrationStatusResponse in case of success response,
     * @param errorCallback : Returning the ErrorResponse in case of failure
     */
    suspend fun getGoogleKeepMigrationStatusDeferred(
        successCallback: (response: MigrationStatusResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // The success lambda unwraps the SuccessResponse envelope and hands only its data to the
        // caller; a null response or null data both reach successCallback as null rather than
        // being routed to errorCallback.
        getMNetworkAdapter().getCommonNetworkAdapter().getGoogleKeepMigrationStatus(
            { successCallback(it?.data) }, { errorCallback(it) }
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
        getMNetworkAdapter().getCommonNetworkAdapter().getEvernoteMigrationStatus(
            { successCallback(it?.data) }, { errorCallback(it) }
        )
    }

    /**
     * This function is used to get the list of latest tweets
     */
    suspend fun getLatestTweets(
        success: suspend (response: SuccessResponse<TweetDataList>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().getLatestTweets(
           success, error
        )
    }

    /**
     * This function is used to get the users installation id.
     * */
    fun getInstallationId(priority: Priority) {
        // Unlike getInstallationIdDeferred, this variant returns nothing to the caller; it only
        // queues the request with the network sync helper at the given priority.
        getMSyncHelper().getMNetworkSyncHelper().getInstallationId(priority)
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
        // The SuccessResponse wrapper is dropped here, so callers of this variant see only the
        // InstallationResponse and never the envelope; a missing payload arrives as null on the
        // success path.
        getMNetworkAdapter().getCommonNetworkAdapter().getInstallationId(
            { successCallback(it?.data) }, { errorCallback(it) }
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
        // The export type string is forwarded as is; the success callback receives only the
        // ExportResponse data, which may be null.
        getMNetworkAdapter().getCommonNetworkAdapter().exportData(
            exportType,
            { successCallback(it?.data) },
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
        // Shares the ExportResponse shape with getExportDataDeferred, so callers can poll this
        // after starting an export and read the same fields.
        getMNetworkAdapter().getCommonNetworkAdapter().exportDataStatus(
            { successCallback(it?.data) },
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
        // All arguments, including null language or country, are forwarded unchanged to the
        // payments adapter; this method does not substitute defaults.
        getMNetworkAdapter().getPaymentsNetworkAdapter().getIapPageUrl(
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
        getMNetworkAdapter().getPaymentsNetworkAdapter().getGuestFeatureTemplate(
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
        getMNetworkAdapter().getPaymentsNetworkAdapter().getFeatureConsumptions(
            success,
            error
        )
    }

    /**
     * Passes the full SuccessResponse envelope through unchanged; use getFeatureStatusDeferred
     * when only the FeatureStatusResponse is needed.
     */
    suspend fun getFeatureStatus(
        feature: String,
        success: suspend (response: SuccessResponse<FeatureStatusResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        getMNetworkAdapter().getUserProfileNetworkAdapter().getFeatureStatus(
            feature,
            success,
            error
        )
    }

    /**
     * Both plan flags are forwarded as given, and the envelope is passed to the callbacks without
     * being unwrapped.
     */
    suspend fun getFeatureTemplateDeferred(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        successCallback: suspend (response: SuccessResponse<FeatureTemplateListResponse>?) -> Unit,
        errorCallback: suspend (response: ErrorResponse?) -> Unit
    ) {
        getMNetworkAdapter().getPaymentsNetworkAdapter().getFeatureTemplate(
            action,
            includeExpiredPlans,
            includePurchasePlatform,
            successCallback,
            errorCallback
        )
    }

    /**
     * This is the unwrapping form of getFeatureStatus: both hit the same user profile adapter
     * call, but here the success callback receives only the data, and the callbacks are plain, not
     * suspend, functions.
     */
    suspend fun getFeatureStatusDeferred(
        feature: String,
        successCallback: (response: FeatureStatusResponse?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        // The plain callbacks are wrapped in lambdas so they can be passed where the adapter
        // expects suspend callbacks.
        getMNetworkAdapter().getUserProfileNetworkAdapter().getFeatureStatus(
            feature,
            { successCallback(it?.data) },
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
        // The success and error callbacks are re-wrapped in lambdas but still receive the full
        // SuccessResponse and ErrorResponse objects unchanged.
        getMNetworkAdapter().getNoteBoardNetworkAdapter().getNoteBoardCovers(
            filter,
            includePublic,
            includeCoverThumb,
            { success(it) },
            { error(it) }
        )
    }

    /**
     * Offset and limit are passed through without checks, so paging bounds are whatever the caller
     * supplies.
     */
    suspend fun getInsideNoteBoardList(
        noteBoardId: String,
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (response: SuccessResponse<NoteBoardInsideListResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getNoteBoardNetworkAdapter().getInsideNoteBoardList(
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
        // The full SuccessResponse envelope reaches the caller; the notebook model is not
        // unwrapped here.
        return getMNetworkAdapter().getNoteBoardNetworkAdapter().getNoteBoardPreview(
            noteBoardId,
            { success(it) },
            { error(it) }
        )
    }


    /**
     * Nothing is returned; the request is handed to the note card sync helper, which uses the
     * given priority and UDStatus for the model with this id.
     */
    fun getListOfNotes(modelId: Long, priority: Priority, udStatus: UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper()
            .getListOfNotes(modelId, priority, udStatus)
    }

    /**
     * Paging values are forwarded unchanged, and the response envelope is passed straight to the
     * callbacks.
     */
    suspend fun getNoteActivities(
        notebookId: String,
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (response: SuccessResponse<NoteActivitiesResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getNoteCardNetworkAdapter().getNoteActivities(
            notebookId,
            noteCardId,
            offset,
            limit,
            success,
            error
        )
    }

    /**
     * Unlike getNoteActivities, no notebook id is passed here; only the note card id and paging
     * values identify what to fetch.
     */
    suspend fun getNoteActivitiesFromNoteShareToMe(
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (response: SuccessResponse<NoteActivitiesResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getNoteCardNetworkAdapter().getNoteActivitiesFromNoteShareToMe(
            noteCardId,
            offset,
            limit,
            success,
            error
        )
    }

    /**
     * Despite the Deferred suffix, this variant passes the full envelope, unlike the Deferred
     * methods above that unwrap data.
     */
    suspend fun getMindMapDeferred(
        noteCardId: String,
        success: suspend (response: SuccessResponse<MindMapResponse>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getNoteCardNetworkAdapter().getMindMap(
            noteCardId,
            success,
            error
        )
    }

    /**
     * This is the queued counterpart of getMindMapDeferred: it hands the model id to the note card
     * sync helper and returns nothing.
     */
    fun getMindMap(modelId: Long, priority: Priority, udStatus: UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().getMindMap(modelId, priority, udStatus)
    }

    /**
     * The request is queued through the payments sync helper at the given priority; no result is
     * returned here.
     */
    fun getFeatureDetails(priority: Priority) {
        getMSyncHelper().getMPaymentsSyncHelper().getFeatureDetails(priority)
    }

    /**
     * The caller's callbacks are re-wrapped in lambdas, but the full envelope still reaches them.
     */
    suspend fun getFeatureMetaForUser(
        ownerZuid: String,
        successCallback: suspend (response: SuccessResponse<FeatureTemplateListResponse>?) -> Unit,
        errorCallback: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getPaymentsNetworkAdapter().getFeatureTemplateForUser(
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
        // The progress callback is never passed on, so callers receive no progress updates from
        // this call; only success and error are forwarded to getFlightDetails.
        return getMNetworkAdapter().getSmartContentNetworkAdapter().getFlightDetails(
            name,
            category,
            { response ->
                success(response)
            },
            error
        )
    }

    /**
     * Unlike the other Deferred methods, the SuccessResponse wrapper is kept here, and the detail
     * inside it may itself be null.
     */
    suspend fun getFileResourceDetailDeferred(
        noteBookId: String,
        noteCardId: String,
        resourceId: String,
        successCallback: (response: SuccessResponse<ZNResourceDetail?>?) -> Unit,
        errorCallback: (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getResourceNetworkAdapter().getFileResourceDetail(
            noteBookId,
            noteCardId,
            resourceId,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    /**
     * The ByteReadChannel may be null inside a successful response, so callers must handle an
     * empty body on the success path.
     */
    suspend fun getImageFromIaDeferred(
        query: String,
        success: suspend (response: SuccessResponse<ByteReadChannel?>?) -> Unit,
        error: suspend (response: ErrorResponse?) -> Unit
    ) {
        return getMNetworkAdapter().getNoteBookAINetworkAdapter().getImageFromIa(
            query,
            success,
            error
        )
    }

    /**
     * Both identifiers are forwarded unchanged to the integration adapter.
     */
    suspend fun getIntegrationParticipants(
        integrationId: String,
        serviceType: String,
        success: (suspend (response: SuccessResponse<IntegrationParticipantsResponse?>?) -> Unit),
        error: (suspend (response: ErrorResponse?) -> Unit)
    ) {
        return getMNetworkAdapter().getIntegrationNetworkAdapter().getIntegrationParticipants(
            integrationId,
            serviceType,
            success,
            error
        )
    }

    /**
     * The country and language values are passed through as given; this method does no validation
     * on them.
     */
    suspend fun getInAppNotifications(
        countryCode: String,
        language: String,
        success: (suspend (response: SuccessResponse<InAppResponse?>?) -> Unit),
        error: (suspend (response: ErrorResponse?) -> Unit)
    ) {
        return getMNetworkAdapter().getCommonNetworkAdapter().getInAppNotifications(
            countryCode,
            language,
            success,
            error
        )
    }

    /**
     * Reads a stored value from the repo helper; null means no value is stored, and callers must
     * handle that case.
     */
    suspend fun getExponentialHours(): Int? {
        return getMSyncHelper().getMRepoHelper().getExponentialHours()
    }

    /**
     * Reads a stored value from the repo helper; null means no fetch time has been recorded yet.
     */
    suspend fun getLastSyncFetchedTime(): Long? {
        return getMSyncHelper().getMRepoHelper().getLastSyncFetchedTime()
    }

}
