package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.helper.DownloadResourceHandler
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles the resource sync callbacks: OCR updates, embed errors, detail fetches,
// downloads and uploads.
class ZResourceNetworkSyncUseCase(val context: Context, val zStructuredContentUseCase: ZStructuredContentUseCase,
                                  val zResourceUseCase: ZResourceUseCase,
                                  val zEntityUCHelper :ZEntityUCHelper,
                                  val userPreferences: ZUserPreferencesUseCase
): ResourceNetworkSyncAdapter() {
        override suspend fun ocrResourceUpdatedSuccess(modelId: Long, successResponse: SuccessResponse) {
            Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess: $modelId")
            var zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
            ?: return
            // Partial transfers are ignored; the status changes only when the transfer is
            // complete.
            if (!successResponse.isTransferCompleted) {
                Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess: progress:${successResponse.progress}")
                return
            }
            val ocrResponse = successResponse.response as OcrResourceResponse
            // Only a 200 code marks OCR as finished. Any other code, or a missing one, leaves the
            // content unchanged.
            if (ocrResponse.code?.toInt() == 200) {
                Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess for modelId: $modelId")
                // Status 19 is saved once OCR succeeds.
                zStructuredContent.constructiveSyncStatus = 19
                zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
                val shouldSendSpaceAnalytics = userPreferences.getBoolean(CommonUtil.PREF_SPACE_ANALYTICS, false)
            }
        }

        /**
         * A resource whose embed was deleted is removed locally. An unknown id does nothing.
         */
        override suspend fun onDeletedEmbedResourceError(modelId: Long) {
            val zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
            if (zResource != null) {
                zEntityUCHelper.zResourceUseCase.deleteResource(zResource)
            }
        }

        /**
         * Marks the resource with status 8009 and returns the id of its note so the caller can act
         * on it. Returns null when the resource or its note is missing.
         */
        override suspend fun onInvalidEmbedResourceError(modelId: Long): Any? {
            var zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
            if (zResource != null) {
                zResource.status = 8009
                zEntityUCHelper.zResourceUseCase.saveResource(zResource)
            }

            zResource?.let {
                return it.zNote?.id
            }
            return null
        }

        override suspend fun resourceDetailFetchedFailure(
            syncItem: SYNC_CAPSULE,
            errorResponse: ErrorResponse
        ) {
            Log.d("SYNC_TEST", "resourceDetailFetchedFailure: $errorResponse")
        }

        override suspend fun resourceDetailFetchedSuccess(
            syncItem: SYNC_CAPSULE,
            successResponse: SuccessResponse
        ) {
            Log.d("SYNC_TEST", "resourceDetailFetchedSuccess: ${syncItem.model_id}")
            var isFileUpdatedSuccess = false
            val model_id = syncItem.model_id

            var zResource = zResourceUseCase.getResourceById(model_id)
            zResource?: return
            val notebookDetailResource = successResponse?.response as ZNResourceDetail
            var resourceDetail = with(ConversionExtension) { notebookDetailResource.conversionZNResourceDetailToResourceDetail() }
            // Marked active when isdeleted is anything but false, including null, or when
            // istrashed is true.
            resourceDetail.isActive = notebookDetailResource.isdeleted != false || notebookDetailResource.istrashed == true
            resourceDetail.version = notebookDetailResource.docs_version_id
            resourceDetail.fileName = notebookDetailResource.name
            // Deleted or trashed on the server: the local file goes and the note detail is fetched
            // again for download.
            if (notebookDetailResource.isdeleted == true || notebookDetailResource.istrashed == true) {
                getStorageUtils().deleteFile(zResource.path)
                zResource.zNote?.id?.let {
                    getSyncManager().getNoteDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
                isFileUpdatedSuccess = true
            } else if (notebookDetailResource.isrenamed == true && isPlainFileName(notebookDetailResource.name)) {
                zResource.fileName = notebookDetailResource.name
                val oldPath = zResource.zNote?.name?.let {
                    "${getStorageUtils().storagePath}${File.separator}$it${File.separator}${zResource.fileName}"
                }
                if (oldPath != null) {
                    getStorageUtils().renameFile(zResource.path, oldPath)
                    zResource?.path = oldPath
                    isFileUpdatedSuccess = true
                }
            }
            // The version and dirty flag are saved on every branch, including when nothing on disk
            // changed.
            zResource.version = notebookDetailResource.docs_version_id
            zResource.zNote.setDirty(true)
            zResource?.let { zResourceUseCase.saveResource(it) }

        }

        override suspend fun resourceDownloadedFailure(
            syncItem: SYNC_CAPSULE,
            errorResponse: ErrorResponse
        ) {
            var errorCode = errorResponse.code
            var message = errorResponse.message
            Log.d("SYNC_TEST", "resourceDownloadedFailure: code-$errorCode, message-$message")

        }

        override suspend fun resourceDownloadedSuccess(
            syncItem: SYNC_CAPSULE,
            successResponse: SuccessResponse
        ) {
            // Progress callbacks only report progress on the main thread and stop here; the
            // resource is processed only after the transfer completes.
            if (!successResponse.isTransferCompleted) {
                Log.d("SYNC_TEST", "resourceDownloadedSuccess: progress:${successResponse.progress}")
                withContext(Dispatchers.Main) {
                    resourceDownloadedSuccessMain(syncItem, successResponse)
                }
                return
            }
            Log.d(
                "SYNC_TEST",
                "resourceDownloadedSuccess for ModelId : ${syncItem?.model_id}"
            )
            var zResource: ZResource? = null
            if(null != syncItem){
                zResource= zResourceUseCase.getResourceById(syncItem.model_id)}
            if (zResource == null) {
                Log.d("SYNC_TEST", "resourceDownloadedSuccess: zResource is null")
                return
            }

            val downloadResourceHandler = DownloadResourceHandler()
            // Only note/document notes also fetch their embed details. A null template type counts
            // as "", so it is skipped.
            zResource.zNote?.zNoteTypeTemplate.let {
                if (  (it?.type ?:"") == "note/document")
                {
                    zResource?.noteId.let {
                        if (it != null) {
                            getSyncManager().getEmbedDetails(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        }
                    }
                }
            }
            // Saved before processing so the handler works from the stored record, then saved
            // again after processing to keep its changes and the dirty flag.
            zResourceUseCase.saveResource(zResource)

           downloadResourceHandler.newProcessResource(zResource,context,zEntityUCHelper,getStorageUtils(),getCurrentScreenCA())
            zResource.zNote.setDirty(true)
            zResourceUseCase.saveResource(zResource)
            // The done callback runs on the main thread, after the resource has been saved.
            withContext(Dispatchers.Main) {
                resourceDownloadedSuccessDone(zResource,successResponse)
            }

        }

        override suspend fun resourceUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
            Log.d("SYNC_TEST", "resourceUploadedFailure: $errorResponse")
        }

        /**
         * Accepts only a bare file name: non-empty, not "." or "..", and with no path separator,
         * since File(name).name keeps just the last segment. A name such as "a/b.pdf" fails, so a
         * server rename cannot move the file out of the note's folder.
         */
        private fun isPlainFileName(name: String?): Boolean {
            return name != null && name.isNotEmpty() && name != "." && name != ".." &&
                    File(name).name == name
        }

}
