package com.obvotec.usecase

import android.content.Context
import com.obvotec.helper.DownloadResourceHandler
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Connects the resource sync callbacks to local storage, updating resource and structured-content
 * records as their uploads, OCR requests and downloads succeed or fail.
 */
class ZResourceNetworkSyncUseCase(val context: Context, val userRepo: UserDBRepoHelper, val zStructuredContentUseCase: ZStructuredContentUseCase,val userPreferences : ZUserPreferencesUseCase) :ResourceNetworkSyncAdapter() {
    val zResourceUseCase : ZResourceUseCase
    val zEntityUCHelper : ZEntityUCHelper

    public override suspend fun integrationResourceCreatedSuccess(modelId: Long, successResponse: SuccessResponse) {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        zResource?.let {
            // The response is cast to EmbeddedResourceResponse without a check, so a different
            // response type throws here.
            zResource.setRemoteId((successResponse.response as EmbeddedResourceResponse).getResourceId())
            zResourceUseCase.saveResource(zResource)
        }
    }

    override suspend fun isAutoTranscriptEnabled(): Boolean {
        return userPreferences.getUserPreferences().isEnableAutoTranscribe()
    }

    override suspend fun isNoteIsSameNoteTypeByResourceId(modelId: Long, noteType: String): Boolean {
        return zEntityUCHelper.zResourceUseCase.isNoteIsSameNoteTypeByResourceId(modelId, noteType)
    }

    override suspend fun isResourceAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zResourceUseCase.getResourceById(modelId) != null
    }

    override suspend fun isResourceHasRecordingUrl(modelId: Long): Boolean {
        val resource :ZResource? = zResourceUseCase.getResourceById(modelId)
        // Both a null resource and an empty recording URL count as having no recording.
        return !(resource?.recordingUrl.isNullOrEmpty())
    }

    override suspend fun isResourceIsSameResourceTypeByResourceId(
        modelId: Long,
        type: String
    ): Boolean {
        val resource = zResourceUseCase.getResourceById(modelId)
        if(resource == null){
            return false
        }
        // Only "AUDIO" and "IMAGE" are recognised, and GIFs count as images; any other type
        // returns false.
        when(type){
            "AUDIO" -> return ZResource.isAudio(resource.mimeType)
            "IMAGE" -> {
                return (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))
            }
        }
        return false
    }

    override suspend fun isValidResource(modelId: Long): Boolean {
        val resource = zResourceUseCase.getResourceById(modelId)
        var isValid: Boolean = false
        try {
            // A resource with no path is invalid. Any exception while checking the file is logged
            // and also treated as invalid rather than passed on to the caller.
            if(resource?.path != null) {
                val file = File(resource.path)
                isValid = file.exists()
            }
        }catch (e : Exception){
            Log.e("SYNC_TEST","exception in isValidResource: $e")
        }
        return isValid
    }

    override suspend fun ocrResourceCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceCreatedFailure: ${modelId}, ${errorResponse.message}")
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
        // Status 2 is saved only when the structured content exists; a missing record is skipped
        // without error.
        zStructuredContent?.constructiveSyncStatus = 2
        zStructuredContent?.let {
            zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
        }
    }

    override suspend fun ocrResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceCreatedSuccess: ${modelId}")
        // Progress updates and completion both need the stored record, so nothing is done for an
        // id with no structured content.
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId) ?: return
        if(!successResponse.isTransferCompleted()){
            Log.d("SYNC_TEST","ocrResourceCreatedSuccess: progress:${successResponse.progress}")
        }
        else{
            val code = (successResponse.response as OcrResourceResponse).code
            // 201: the OCR resource was created on the server
            if(code != null && code == 201){
                Log.d("SYNC_TEST","ocrResourceCreatedSuccess for modelId: $modelId")
                zStructuredContent?.remoteId = (successResponse.response as OcrResourceResponse).ocrResourceId
                zStructuredContent?.constructiveSyncStatus = 19
                zStructuredContent?.let {
                    zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
                }
                CommonUtil.increaseSyncedOCRCount()
            }

        }
    }

    override suspend fun ocrResourceDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceDownloadedFailure: $errorResponse")
    }

    override suspend fun ocrResourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse
    ) {
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(syncItem.model_id)
        if(!response.isTransferCompleted()){
            Log.d("SYNC_TEST","ocrResourceDownloadedSuccess: progress:${response.progress}")
             // While the download is still in progress, the main-thread callback receives the
             // record as looked up, which may be null.
             withContext(Dispatchers.Main){
                ocrResourceDownloadedSuccessInMain(zStructuredContent)
            }
        } else{
            Log.d("SYNC_TEST","ocrResourceDownloadedSuccess for modelId: ${syncItem.model_id}")
            // The null check is only needed once the transfer is complete, because processing the
            // downloaded resource requires an existing record.
            if(zStructuredContent == null){
                Log.d("SYNC_TEST","ocrResourceDownloadedSuccess: zStructuredContent is null")
                return
            }
            val downloadResourceHandler = DownloadResourceHandler()
            downloadResourceHandler.processResource(zStructuredContent, context, zEntityUCHelper, storageUtils, response)
            // The finish callback runs on the main thread only after processResource has returned,
            // so it sees the processed content.
            withContext(Dispatchers.Main){
                ocrResourceDownloadedSuccessFinish(zStructuredContent)
            }
        }
    }

    override suspend fun ocrResourceUpdatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceUpdatedFailure: ${modelId}, ${errorResponse.message}")
    }


}
