/*
 * Declares the suspend operations that a resource sync implementation must supply. Most are
 * lookups keyed by a Long modelId that return paths, ids, flags or request objects. The rest are
 * handler pairs, each given either a SuccessResponse wrapping a typed payload or an ErrorResponse.
 * Four precondition methods take a SYNC_CAPSULE and two suspend lambdas, leaving the
 * implementation to call one of them instead of returning a plain result. Download payloads arrive
 * as a ktor ByteReadChannel. Every member is suspend, so callers must run inside a coroutine.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.SharedResourceResponse
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.OfflineTranscriptUploadData
import io.ktor.utils.io.ByteReadChannel

interface ResourceNetworkSyncInterface {

    /**
     * Returns a Long id rather than a path; null is a permitted result that callers must handle.
     */
    suspend fun getFileForResourceId(modelId: Long): Long?
    suspend fun getDocsFileUrl(modelId: Long): String?
    suspend fun onInvalidEmbedResourceError(modelId: Long): Long?

    suspend fun onDeletedEmbedResourceError(modelId: Long)

    /**
     * A nullable Boolean gives three outcomes (true, false, null), and callers cannot treat null
     * as false without deciding so explicitly.
     */
    suspend fun getIsTypeFile(modelId: Long): Boolean?
    suspend fun getFilePathForDownloadResource(modelId: Long):String?
    suspend fun getFilePathForOcrResource(modelId: Long):String?
    suspend fun getFilePathForDownloadHtml(modelId: Long):String?
    suspend fun getFilePathForDownloadThumbnail(modelId: Long):String?
    suspend fun getOcrResourceId(modelId: Long):String?
    suspend fun getResourceDownloadUrl():String?
    suspend fun getMimeTypeForResource(modelId: Long):String?
    suspend fun getFileNameForResource(modelId: Long):String?

    suspend fun getNoteTypeFromResource(modelId: Long): Boolean?
    suspend fun getResourceId(modelId: Long): String?

    suspend fun getNoteBookIdFromResource(modelId: Long): String

    /**
     * The size is returned as a String, not a number.
     */
    suspend fun getThumbnailSize(modelId: Long): String?

    suspend fun getOfflineTranscriptUploadData(modelId: Long): OfflineTranscriptUploadData?

    suspend fun getService(): String

    /**
     * Returns Unit, so the only outcome is which lambda the implementation invokes; both lambdas
     * are suspend and may call other suspend functions.
     */
    suspend fun createSharedResourcePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * A null request gives the caller nothing to send, so it must check before use.
     */
    suspend fun createSharedResourceRequest(modelId: Long): ResourceRequest?

    suspend fun sharedResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ResourceResponse>
    )

    suspend fun sharedResourceCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    /**
     * Upload outcome pair keyed by modelId; the success side carries an UploadResourceResponse.
     */
    suspend fun resourceUploadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadResourceResponse>
    )

    suspend fun resourceUploadedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    suspend fun uploadResourceRequest(modelId: Long): UploadResourceRequest?
    suspend fun sharedResourceDetailFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<SharedResourceResponse>
    )

    suspend fun sharedResourceDetailFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    suspend fun ocrResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<OcrResourceResponse>
    )

    suspend fun ocrResourceCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    /**
     * Keyed by the SYNC_CAPSULE rather than a modelId; the payload is a stream that is read
     * sequentially, not a buffered array.
     */
    suspend fun ocrResourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ByteReadChannel>
    )

    suspend fun ocrResourceDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )


    suspend fun ocrResourceUpdatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<OcrResourceResponse>
    )

    suspend fun ocrResourceUpdatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    suspend fun getOcrResourceRequest(modelId: Long, isCreate: Boolean):OcrResourceRequest?

    suspend fun getUdsRequest(udsRequestType:String):UDsRequest?

    suspend fun downloadResourceFromUDServerPreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ):Boolean?

    suspend fun getStreamingNoteIntegrationRequest(modelId: Long): StreamingNoteIntegrationRequest?

    suspend fun downloadServerDomainFetchSuccess(
        udsResponse: UDSResponse
    )

    /**
     * Receives only the error, with no modelId or SYNC_CAPSULE, so the item that failed cannot be
     * told from the arguments.
     */
    suspend fun downloadServerDomainFetchFailure(
        errorResponse: ErrorResponse
    )

    suspend fun integrationResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<EmbeddedResourceResponse>
    )

    suspend fun fileResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNResourceDetail>
    )

    suspend fun fileResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )


    /**
     * The success payload parameter is named it, unlike the response names used by the other
     * handlers.
     */
    suspend fun embeddedResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        it: SuccessResponse<EmbeddedResourceList>
    )

    suspend fun embeddedResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    suspend fun docsFileDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ByteReadChannel>
    )

    suspend fun docsFileDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    suspend fun htmlDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ByteReadChannel>
    )
    /**
     * As with the domain-fetch failure, no id or SYNC_CAPSULE is passed, while the matching
     * success handler gets a SYNC_CAPSULE.
     */
    suspend fun htmlDownloadedFailure(
        errorResponse: ErrorResponse
    )

    suspend fun getIsNoteCardSharedWithMeFromResourceId(modelId: Long):Boolean?
    suspend fun checkForGetResourceDetailPreConditions(modelId: Long):Boolean?

    suspend fun getNoteCardIdFromResource(modelId: Long):String?
    suspend fun getNoteCardModelIdFromResource(modelId: Long):Long

    suspend fun getVersionId(modelId: Long): String?

    suspend fun isResourceHasRecordingUrl(modelId: Long):Boolean

    /**
     * The structure-content lookups all return nullable Strings keyed by modelId.
     */
    suspend fun getNoteIdFromStructureContent(modelId: Long): String?

    suspend fun getNoteBookIdFromStructureContent(modelId: Long): String?

    suspend fun getResourceIdFromStructureContent(modelId: Long): String?

    suspend fun getOcrResourceIdFromStructureContent(modelId: Long): String?

    suspend fun isAutoTranscriptEnabled(): Boolean

    /**
     * Returns a nullable Boolean in addition to taking the success and error lambdas.
     */
    suspend fun downloadDocsFilePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean?

    suspend fun setResourceStatus(modelId: Long, status: Int)

    suspend fun resourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNResourceDetail>
    )

    suspend fun resourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * These download checks return non-null Booleans, unlike the nullable checks elsewhere.
     */
    suspend fun checkForDownloadResourcePreConditions(modelId: Long): Boolean

    suspend fun checkIfResourceAlreadyDownloaded(modelId: Long): Boolean

    suspend fun checkIfResourceAlreadyDownloading(modelId: Long): Boolean

    suspend fun isResourceIsSameResourceTypeByResourceId(modelId: Long, type: String): Boolean

    suspend fun uploadIdFetchedFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun uploadIdFetchedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadIdResponse>
    )

    suspend fun getUploadIdRequest(modelId: Long): UploadIdRequest?

    suspend fun isResourceAvailable(modelId: Long): Boolean

    /**
     * Overload of the modelId version above, keyed by a String remoteId.
     */
    suspend fun isResourceAvailable(remoteId: String): Boolean

    suspend fun setResourceStatus(remoteId: String, status: Int)

    suspend fun createResourcePreCondition(syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit)

    /**
     * The fromUds flag lets one handler serve downloads from either source it distinguishes.
     */
    suspend fun thumbnailDownloadedSuccess(modelId: Long,successResponse : SuccessResponse<ByteReadChannel>,fromUds:Boolean)

    /**
     * Gets only the error, while the success handler above also gets a modelId.
     */
    suspend fun thumbnailDownloadedFailure(errorResponse: ErrorResponse)

    suspend fun transcriptDownloadedFailure(modelId: Long,errorResponse: ErrorResponse)

    suspend fun transcriptDownloadedSuccess(modelId: Long,successResponse: SuccessResponse<String>)

    suspend fun transcriptUploadedFailure(modelId: Long,errorResponse: ErrorResponse)

    suspend fun transcriptUploadedSuccess(modelId: Long,successResponse: SuccessResponse<NetworkResponse>)

    suspend fun fileUploadSuccess(modelId: Long,successResponse: SuccessResponse<UploadIdResponse>)

    suspend fun fileUploadedFailure(modelId: Long,errorResponse: ErrorResponse)

    /**
     * The SYNC_CAPSULE is nullable here but non-null in the matching failure handler.
     */
    suspend fun resourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE?,
        successResponse: SuccessResponse<ByteReadChannel>
    )

    suspend fun resourceDownloadedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun downloadResourceVersionSuccess(
        modelId: Long,
        response: SuccessResponse<ByteReadChannel>
    )

    suspend fun downloadResourceVersionFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun getSmartContentBaseUrl(modelId: Long):String?

    suspend fun isValidResource(modelId: Long): Boolean?

    suspend fun isNoteIsSameNoteTypeByResourceId(modelId: Long, noteType: String): Boolean

    /**
     * Nullable Boolean, unlike the non-null resource download check.
     */
    suspend fun checkForDownloadThumbnailPreConditions(modelId: Long):Boolean?

    suspend fun checkIfResourceIsFile(noteId: Long):Boolean?

}
