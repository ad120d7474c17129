package com.obvotec.usecase

import android.content.Context
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension.isAudio
import com.zoho.notebook.nb_data.user.ZResourceExtension.isGif
import com.zoho.notebook.nb_data.user.ZResourceExtension.isImage
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.SyncManager
import kotlin.Lazy

class ZResourceNetworkSyncUseCase (
    private val context: Context,
    private val userRepo: UserDBRepoHelper,
    private val zNoteUseCase: ZNoteUseCase,
    private val zStructuredContentUseCase: ZStructuredContentUseCase,
    private val zResourceUseCase: ZResourceUseCase,
    private val zEntityUCHelper: ZEntityUCHelper,
    private val userPreferences: ZUserPreferencesUseCase,
    syncManagerProvider: Lazy<SyncManager>,
    storageUtilsHelper: Lazy<StorageUtils>
) : ResourceNetworkSyncAdapter() {


    /**
     * Resolved lazily on first use, so the SyncManager is not created while this use case is being
     * built.
     */
    val syncManager by syncManagerProvider

    val storageUtils by storageUtilsHelper

    override suspend fun getService(): String {
        return "notebook"
    }

    override suspend fun getResourceDownloadUrl(): String? {
        val server = userPreferences.getDownloadDomainServer()
        // An empty server setting means no download domain is known, so null is returned instead
        // of "/download".
        return if (server.isEmpty()) null else "$server/download"
    }


    override suspend fun getResourceId(resourceId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(resourceId)
        return zResource?.remoteId
    }

    override suspend fun getStreamingNoteIntegrationRequest(resourceId: Long): StreamingNoteIntegrationRequest? {
        val zResource = userRepo.zResourceRepo.getById(resourceId) ?: return null
        // All three fields are needed to build the request; if any is null or empty, an error is
        // logged and null is returned.
        if (!zResource.recordingUrl.isNullOrEmpty() && !zResource.embedSource.isNullOrEmpty() && !zResource.mimeType.isNullOrEmpty()) {
            return StreamingNoteIntegrationRequest(zResource.recordingUrl, zResource.embedSource, zResource.mimeType)
        } else {
            Log.e("SyncManager","StreamingNoteIntegrationRequest: Missing required fields")
        }
        return null
    }

    override suspend  fun getResourceIdFromStructureContent(structureId: Long): String? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(structureId)
        // Null is returned when the structured content is missing; a resource without a remote id
        // also gives null.
        val resourceId = structureContent?.modelId ?: return null
        return zResourceUseCase.getResourceById(resourceId)?.remoteId
    }


    override suspend fun getSmartContentBaseUrl(noteReqIdDatabase: Long): String? {
        val note = zNoteUseCase.getNoteForId(noteReqIdDatabase)
        val structuredContent =
            note?.let { zEntityUCHelper.zStructuredContentUseCase.getStructuredContentByNoteIdAndType((it), "BOOKMARK_JSON") }
        val smartUtil = SmartCardUtils()
        val bookmarkSmartContent =
            smartUtil.getBookmarkSmartContent(structuredContent?.getStructureObject(context)?.toString() ?: "")
        return bookmarkSmartContent?.url
    }


    override suspend  fun getUdsRequest(udsRequestType: String): UDsRequest {
        // The request type is ignored, and every call builds a "cover" request.
        return UDsRequest("cover")
    }

    override suspend  fun getUploadIdRequest(resourceIdDatabase: Long): UploadIdRequest? {
        val zSharedUseCase = zEntityUCHelper.zSharedUseCase
        val resource = userRepo.zResourceRepo.getById(resourceIdDatabase)
        // The type is worked out before the null check, so a missing resource falls to "file" here
        // and is then rejected at 101; image and gif both map to "image".
        val resourceType = if (isImage(resource?.mimeType) || isGif(resource?.mimeType))
            "image"
        else {
            if (isAudio(resource?.mimeType)) "audio"
            else "file"
        }
        // A resource with no mime type cannot be uploaded, so null tells the sync adapter to skip
        // the upload request.
        if (resource == null || resource.mimeType.isNullOrEmpty()){
            Log.e("SyncManager", "getUploadIdRequest $resourceIdDatabase- resourceType or mimeType empty")
            return null
        }
        val uploadDetails = UploadIdRequest()
        uploadDetails.resourceType = resourceType
        uploadDetails.contentType = resource.mimeType
        uploadDetails.fileName = resource.fileName
        // Notes shared with me do not carry our notebook or collection ids; only notecardId and
        // the sharedResource flag identify them.
        if (!zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            uploadDetails.notebookId = resource.zNote?.zNotebook?.remoteId
        }
        uploadDetails.notecardId = resource.zNote?.remoteId
        if (!zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            val remoteId =  resource.zNote?.zNoteGroup?.remoteId
            // An empty group remote id is left unset rather than sent as an empty collection id.
            if (remoteId != null && remoteId.isNotEmpty()){
                uploadDetails.collectionId = remoteId
            }
        }
        if (zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            uploadDetails.sharedResource = true
        }
        return uploadDetails

    }

    /**
     * The thumbnail size depends on the display only, not on the resource id.
     */
    override suspend fun getThumbnailSize(resourceIdDatabase: Long): Any? {
       return DisplayUtils.getThumbNailSize(context)
    }

    override suspend fun getVersionId(resourceId: Long): String? {
        val resource = zResourceUseCase.getResourceById(resourceId)
        return resource?.version
    }

    override suspend  fun htmlDownloadedSuccess(syncCapsule: SYNC_CAPSULE, successResponse: SuccessResponse) {
        if (successResponse.isTransferCompleted()){
            Log.d("SYNC_TEST", "htmlDownloadedSuccess for modelId: ${syncCapsule.model_id}")
            // The note is looked up here, but the result is not used below.
            val note = zNoteUseCase.getNoteForId(syncCapsule.model_id)
            // Only sync type 334 goes on to upload the html for a smart card; other types stop
            // after the download completes.
            if (syncCapsule.sync_type.toInt()==334){
                syncManager.uploadHtmlForSmart(syncCapsule.model_id)
            }
        }else{
            // Partial transfers only log progress; the completion handling runs once
            // isTransferCompleted is true.
            LogUtil.progressLog(successResponse.progress, syncCapsule.model_id, "html downloading...")
        }
    }

    override suspend  fun htmlDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "htmlDownloadedFailure: $errorResponse")
    }

}
