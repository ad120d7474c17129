package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.TranscriptResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// Handles the sync callbacks for downloaded thumbnails and transcripts, and for uploaded transcripts.
class ZResourceNetworkSyncUseCase:ResourceNetworkSyncAdapter() {

    /**
     * These are never set here and must be assigned before any callback runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var zNoteUseCase: ZNoteUseCase
    lateinit var zStructuredContentUseCase: ZStructuredContentUseCase
    lateinit var zResourceUseCase: ZResourceUseCase
    lateinit var zEntityUCHelper: ZEntityUCHelper

    override suspend fun thumbnailDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse,
        fromUds: Boolean
    ) {
        // Progress callbacks arrive before the final one; only a completed transfer writes the
        // file and updates the models.
        if(!successResponse.isTransferCompleted) {
            LogUtil.progressLog(successResponse.progress,modelId,"Thumbnail")
            return
        }
        Log.d(TAG, "thumbnailDownloadedSuccess for ModelId : $modelId, From UDS: $fromUds")
        val zResource = zResourceUseCase.getResourceById(modelId)
        if (zResource == null) {
            Log.d(TAG, "thumbnailDownloadedSuccess: zResource is null")
            return
        }

        // Uses the response's content subtype as the file extension, falling back to "jpg" when no
        // content type is given.
        val fileExtension = successResponse.contentType?.contentSubtype ?: "jpg"
        val filePath = storageUtils.getThumbFile(
            zResource.zNote.name,
            zResource.name,
            fileExtension
        ).absolutePath
        // For a UDS transfer the file is not written here, and the models are updated anyway;
        // otherwise they are updated only when writeImage reports success.
        if (fromUds ||
                storageUtils.writeImage((successResponse.response as ByteReadChannel).toInputStream(),
                        filePath,null)) {

            zResource.thumbPath = filePath
            // Videos show the thumbnail as their preview too.
            if(ZResourceExtension.isVideo(zResource.mimeType)) {
                zResource.previewPath = filePath
            }

            zResource.zNote?.snapshotSourceForGrid = filePath
            zResource.zNote?.snapshotSourceForListPortrait = filePath
            zResource.zNote?.snapshotSourceForListLandscape = filePath
            // The note is marked dirty so its new snapshot paths are picked up as a change.
            zResource.zNote?.dirty = true

            zResource.zNote?.let { zNoteUseCase.saveNote(it) }
            zResourceUseCase.saveResource(zResource)
            Log.d(TAG, "Thumbnail saved successfully: $filePath")
        }
    }

    override suspend fun transcriptDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse
    ) {
        Log.d(TAG, "transcriptDownloadedSuccess for $modelId")
        // The modelId passed in identifies a structured content row, whose own modelId leads to
        // the resource.
        val zstruturedContent = zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId)
        if (zstruturedContent == null) return
        val resourceModelId = zstruturedContent.modelId.toLong()
        val zResource = zResourceUseCase.getResourceById(resourceModelId) ?: return

        // The response is expected to be a String; any other type throws a ClassCastException
        // here, outside the try block.
        val transcriptJson = successResponse.response as String
        try {
            // Lenient decoding with unknown keys ignored, so extra or loosely formatted fields do
            // not fail the parse; only a real decode error marks the transcript failed.
            val transcriptResponse = Json{
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                coerceInputValues = true
                prettyPrint = true
            }.decodeFromString<TranscriptResponse>(transcriptJson)

            zResource.transcript = true
            // A null or empty language keeps whatever language the resource already had.
            if (!transcriptResponse.language.isNullOrEmpty()) {
                zResource.transcriptLanguage = transcriptResponse.language
            }
            zResourceUseCase.saveResource(zResource)
        } catch (e: Exception) {
            Log.e(TAG, "Error decoding transcript response: $e")
            // 3: transcript failed
            zResource.transcriptStatus = 3
            zResourceUseCase.saveResource(zResource)
            return
        }

        val note = zResource.zNote.id?.let { zEntityUCHelper.zNoteUseCase.getNoteForId(it.toLong()) }

        note?.let {
            ConversionExtension.createStructureContentForTranscript(
                zResource,
                it,
                zStructuredContentUseCase,
                storageUtils,
                transcriptCallback = { zResource2, zNote, zStructuredContentFiResponse, hasMinMessage, hasMaxMessage ->
                    Log.d(TAG, "Callback received - hasMinMessage: $hasMinMessage, hasMaxMessage: $hasMaxMessage")
                }
            )
        }

        // Looks up the TRANSCRIPT_JSON content for this resource; if none exists the transcript is
        // marked failed and nothing is downloaded.
        val zStructuredContent = zStructuredContentUseCase.getStructuredContentForResource(
            2L,
            zResource.id,
            "TRANSCRIPT_JSON"
        ) ?: run {
            Log.e(TAG, "ZstructuredContent is null for modelId: $modelId")
            zResource.transcriptStatus = 3
            zResourceUseCase.saveResource(zResource)
            return
        }

        // The raw JSON is stored, not the decoded object.
        zStructuredContent.setStructureObject(transcriptJson, context)
        zStructuredContent.status = 8002
        zStructuredContentUseCase.saveZStructureContent(zStructuredContent)

        // The note is marked not downloaded and then its detail and content are queued at
        // IMMEDIATE priority so the new transcript is fetched again.
        zNoteUseCase.markNoteAsNotDownloaded(zResource.zNote)
        zResource.zNote?.id?.let { syncManager.getNoteDetail(it.toLong(),DbUtil.Priority.IMMEDIATE,TableColumnValues.UDStatus.DOWNLOAD) }
        zResource.zNote?.id?.let { syncManager.downloadNote(it.toLong(),DbUtil.Priority.IMMEDIATE,TableColumnValues.UDStatus.DOWNLOAD) }

        // 2: transcript completed
        zResource.transcriptStatus = 2
        zResourceUseCase.saveResource(zResource)
    }

    override suspend fun transcriptUploadedSuccess(modelId: Long, successResponse: SuccessResponse) {
        Log.d(TAG, "transcriptUploadedSuccess for $modelId")
        val zResource = zResourceUseCase.getResourceById(modelId)
        if(zResource == null) return

        zResource.transcript = true
        zResource.transcriptStatus = 2
        zResourceUseCase.saveResource(zResource)
    }

    override suspend fun transcriptDownloadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "transcriptDownloadedFailure for $modelId with Error $errorResponse")
        // As in the success path, modelId refers to the structured content, and the resource is
        // found through it; a missing row or resource is skipped silently.
        val zstructuredContent = zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId) ?: return
        val modelId = zstructuredContent.modelId.toLong()
        val resource = zResourceUseCase.getResourceById(modelId) ?: return
        resource.transcriptStatus = 3
        zResourceUseCase.saveResource(resource)
    }

    override suspend fun transcriptUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "transcriptUploadedFailure for $modelId with Error $errorResponse")
    }


    companion object {
        private const val TAG = "SYNC_TEST"
    }
}
