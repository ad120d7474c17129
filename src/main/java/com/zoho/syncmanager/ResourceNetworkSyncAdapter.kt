/*
 * Redeclares the members of ResourceNetworkSyncInterface as abstract without adding state or
 * behaviour, so a concrete subclass must supply every hook listed. Most are lookups that turn a
 * local modelId or remote id string into remote ids, file paths, URLs, mime types, flags or
 * request bodies. Precondition checks answer through a returned Boolean or Boolean?, through
 * success and error suspend lambdas given the SYNC_CAPSULE, or both. The rest receive results,
 * mostly as success and failure pairs, for uploads, downloads, detail fetches, shared, embedded
 * and OCR resources, transcripts, versions and server-domain fetches, with streamed bodies
 * arriving as a ktor ByteReadChannel.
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

abstract class ResourceNetworkSyncAdapter: ResourceNetworkSyncInterface {

    /**
     * Answers only through the success or error suspend lambdas and returns Unit, as
     * createSharedResourcePreCondition does; downloadResourceFromUDServerPreCondition and
     * downloadDocsFilePreCondition take the same lambdas but also return a Boolean? that callers
     * must handle alongside them.
     */
    abstract override suspend fun createResourcePreCondition(syncItem: SYNC_CAPSULE,success : suspend (SYNC_CAPSULE) -> Unit,error : suspend (SYNC_CAPSULE) -> Unit)

    abstract override suspend fun checkIfResourceIsFile(noteId: Long): Boolean?

    abstract override suspend fun resourceUploadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadResourceResponse>
    )

    abstract override suspend fun resourceUploadedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun resourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNResourceDetail>
    )

    abstract override suspend fun resourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun fileResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNResourceDetail>
    )

    abstract override suspend fun fileResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * This is the only result hook here whose SYNC_CAPSULE is nullable, so an implementation must
     * cope with a download that arrives with no item; the body is a ktor ByteReadChannel, a stream
     * to be read rather than a ready byte array.
     */
    abstract override suspend fun resourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE?,
        successResponse: SuccessResponse<ByteReadChannel>
    )

    abstract override suspend fun resourceDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun createSharedResourcePreCondition(syncItem: SYNC_CAPSULE,success : suspend (SYNC_CAPSULE)-> Unit,error : suspend (SYNC_CAPSULE)-> Unit)

    abstract override suspend fun sharedResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ResourceResponse>
    )

    abstract override suspend fun sharedResourceCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )


    /**
     * Besides the modelId and body, this success hook takes a fromUds flag, while its failure
     * partner below gets only the ErrorResponse with no modelId, so a failed thumbnail can't be
     * tied to a resource from its arguments alone.
     */
    abstract override suspend fun thumbnailDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ByteReadChannel>,
        fromUds: Boolean
    )

    abstract override suspend fun thumbnailDownloadedFailure(errorResponse: ErrorResponse)


    abstract override suspend fun embeddedResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        it: SuccessResponse<EmbeddedResourceList>
    )

    abstract override suspend fun embeddedResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * Returns a Long? whereas onDeletedEmbedResourceError returns Unit, so only the invalid-embed
     * path hands a value back to its caller.
     */
    abstract override suspend fun onInvalidEmbedResourceError(modelId: Long): Long?


    abstract override suspend fun fileUploadSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadIdResponse>
    )

    /**
     * fileUploadSuccess and uploadIdFetchedSuccess both receive SuccessResponse<UploadIdResponse>,
     * so the response type alone doesn't tell which step finished; only the method being called
     * does.
     */
    abstract override suspend fun fileUploadedFailure(modelId: Long, errorResponse: ErrorResponse)

    //Get Upload Id

    abstract override suspend fun uploadIdFetchedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadIdResponse>
    )
    abstract override suspend fun uploadIdFetchedFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun transcriptUploadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    )


    abstract override suspend fun transcriptUploadedFailure(modelId: Long, errorResponse: ErrorResponse)


    /**
     * Unlike the file downloads, the transcript arrives as a String inside the SuccessResponse
     * rather than as a ByteReadChannel.
     */
    abstract override suspend fun transcriptDownloadedSuccess(modelId: Long, successResponse: SuccessResponse<String>)


    abstract override suspend fun transcriptDownloadedFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun onDeletedEmbedResourceError(modelId: Long)

    abstract override suspend fun integrationResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<EmbeddedResourceResponse>
    )

    abstract override suspend fun sharedResourceDetailFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<SharedResourceResponse>
    )

    abstract override suspend fun sharedResourceDetailFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun ocrResourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ByteReadChannel>
    )

    abstract override suspend fun ocrResourceDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * OCR creation and update each have their own callback pair, while getOcrResourceRequest takes
     * an isCreate flag, so one builder supplies the request body for both.
     */
    abstract override suspend fun ocrResourceCreatedFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * This download check returns a plain Boolean, whereas the thumbnail and resource-detail
     * checks below return Boolean?, so for those two a null is a third outcome the caller has to
     * handle.
     */
    abstract override suspend fun checkForDownloadResourcePreConditions(modelId: Long): Boolean

    abstract override suspend fun checkForDownloadThumbnailPreConditions(modelId: Long): Boolean?

    abstract override suspend fun docsFileDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ByteReadChannel>
    )

    abstract override suspend fun docsFileDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun checkForGetResourceDetailPreConditions(modelId: Long): Boolean?

    abstract override suspend fun ocrResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<OcrResourceResponse>
    )

    abstract override suspend fun htmlDownloadedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ByteReadChannel>)

    abstract override suspend fun htmlDownloadedFailure(errorResponse: ErrorResponse)


    abstract override suspend fun downloadResourceFromUDServerPreCondition(syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit): Boolean?

    abstract override suspend fun uploadResourceRequest(modelId: Long): UploadResourceRequest?


    abstract override suspend fun getOcrResourceRequest(modelId: Long, isCreate: Boolean): OcrResourceRequest?

    abstract override suspend fun ocrResourceUpdatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<OcrResourceResponse>
    )

    abstract override suspend fun ocrResourceUpdatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun getIsNoteCardSharedWithMeFromResourceId(modelId: Long): Boolean?

    abstract override suspend fun checkIfResourceAlreadyDownloaded(modelId: Long): Boolean

    /**
     * This and checkIfResourceAlreadyDownloaded both return a plain Boolean, so an implementation
     * must answer yes or no for any modelId, including one it has no record of.
     */
    abstract override suspend fun checkIfResourceAlreadyDownloading(modelId: Long): Boolean

    abstract override suspend fun downloadDocsFilePreCondition(syncItem: SYNC_CAPSULE,success : suspend (SYNC_CAPSULE) -> Unit,error : suspend (SYNC_CAPSULE) -> Unit): Boolean?

    abstract override suspend fun createSharedResourceRequest(modelId: Long): ResourceRequest?

    abstract override suspend fun downloadResourceVersionSuccess(
        modelId: Long,
        response: SuccessResponse<ByteReadChannel>
    )

    abstract override suspend fun downloadResourceVersionFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * Takes a bare UDSResponse rather than a SuccessResponse wrapper, and neither this nor its
     * failure partner carries an id.
     */
    abstract override suspend fun downloadServerDomainFetchSuccess(udsResponse: UDSResponse)

    abstract override suspend fun downloadServerDomainFetchFailure(errorResponse: ErrorResponse)

    /**
     * From here to the end, members are keyed by modelId, except getResourceDownloadUrl,
     * getService and isAutoTranscriptEnabled, which take no argument; getUdsRequest, which takes a
     * type string; and the isResourceAvailable and setResourceStatus overloads that take a remote
     * id string.
     */
    abstract override suspend fun getDocsFileUrl(modelId: Long): String?

    abstract override suspend fun getFileForResourceId(modelId: Long): Long?

    abstract override suspend fun getFileNameForResource(modelId: Long): String?

    abstract override suspend fun getFilePathForDownloadHtml(modelId: Long): String?

    abstract override suspend fun getFilePathForDownloadResource(modelId: Long): String?

    abstract override suspend fun getFilePathForDownloadThumbnail(modelId: Long): String?

    abstract override suspend fun getFilePathForOcrResource(modelId: Long): String?

    abstract override suspend fun getIsTypeFile(modelId: Long): Boolean?

    abstract override suspend fun getMimeTypeForResource(modelId: Long): String?

    abstract override suspend fun getNoteBookIdFromResource(modelId: Long): String

    /**
     * Unlike this structure-content variant, getNoteBookIdFromResource above returns a non-null
     * String and getNoteCardModelIdFromResource below returns a non-null Long, so those two must
     * always produce a value.
     */
    abstract override suspend fun getNoteBookIdFromStructureContent(modelId: Long): String?

    abstract override suspend fun getNoteCardIdFromResource(modelId: Long): String?

    abstract override suspend fun getNoteCardModelIdFromResource(modelId: Long): Long

    abstract override suspend fun getNoteIdFromStructureContent(modelId: Long): String?

    abstract override suspend fun getNoteTypeFromResource(modelId: Long): Boolean?

    abstract override suspend fun getOcrResourceId(modelId: Long): String?

    abstract override suspend fun getOcrResourceIdFromStructureContent(modelId: Long): String?

    abstract override suspend fun getOfflineTranscriptUploadData(modelId: Long): OfflineTranscriptUploadData?

    abstract override suspend fun getResourceDownloadUrl(): String?

    abstract override suspend fun getResourceId(modelId: Long): String?

    abstract override suspend fun getResourceIdFromStructureContent(modelId: Long): String?

    abstract override suspend fun getService(): String

    abstract override suspend fun getSmartContentBaseUrl(modelId: Long): String?

    abstract override suspend fun getStreamingNoteIntegrationRequest(modelId: Long): StreamingNoteIntegrationRequest?

    abstract override suspend fun getThumbnailSize(modelId: Long): String?

    abstract override suspend fun getUdsRequest(udsRequestType: String): UDsRequest?

    abstract override suspend fun getUploadIdRequest(modelId: Long): UploadIdRequest?

    abstract override suspend fun getVersionId(modelId: Long): String?

    abstract override suspend fun isAutoTranscriptEnabled(): Boolean

    /**
     * Both same-type checks take the expected type as a plain String, so the value passed has to
     * match whatever spelling the implementation compares against.
     */
    abstract override suspend fun isNoteIsSameNoteTypeByResourceId(modelId: Long, noteType: String): Boolean

    abstract override suspend fun isResourceAvailable(modelId: Long): Boolean

    /**
     * Overloads the modelId version above, and Kotlin chooses between them at compile time by the
     * argument's static type: String for a remote id, Long for a modelId.
     */
    abstract override suspend fun isResourceAvailable(remoteId: String): Boolean

    abstract override suspend fun isResourceHasRecordingUrl(modelId: Long): Boolean

    abstract override suspend fun isResourceIsSameResourceTypeByResourceId(modelId: Long, type: String): Boolean

    abstract override suspend fun isValidResource(modelId: Long): Boolean?

    abstract override suspend fun setResourceStatus(modelId: Long, status: Int)

    /**
     * Like isResourceAvailable, this is overloaded by remote id; status is a raw Int whose
     * accepted values neither signature states.
     */
    abstract override suspend fun setResourceStatus(remoteId: String, status: Int)

}
