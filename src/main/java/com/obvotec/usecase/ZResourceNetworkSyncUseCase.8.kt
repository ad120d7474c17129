package com.obvotec.usecase

import android.text.TextUtils
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZResourceNetworkSyncUseCase : ResourceNetworkSyncAdapter() {

    @JvmField val zEntityUCHelper: ZEntityUCHelper = DataClient.getFeatureController().getZEntityUseCaseHelper()
    @JvmField val zResourceUseCase: ZResourceUseCase = DataClient.getFeatureController().getZEntityUseCaseHelper().getZResourceUseCase()

    @JvmField val zNoteUseCase: ZNoteUseCase = NotebookClient.getFeatureController().getZNoteUseCase()
    @JvmField val zStructuredContentUseCase: ZStructuredContentUseCase = NotebookClient.getFeatureController().getZStructuredContentUseCase()

    override suspend fun fileResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse
    ) {
        Log.d("SYNC_TEST", "resourceDetailFetchedSuccess: " + syncItem.model_id)
        // If the resource no longer exists locally, the server detail is dropped without any
        // change.
        val resource: ZResource = zResourceUseCase.getResourceById(syncItem.model_id) ?: return
        val zResourceNetDetail = response.response as ZNResourceDetail
        // Both fields are joined with a single space, e.g. "cat dog" + " " + "hello" gives "cat
        // dog hello".
        val searchText = zResourceNetDetail.objects_detected + " " + zResourceNetDetail.ocr_text
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(resource, searchText)
        val resourceDetail = ResourceDetail()
        resourceDetail.fileName = zResourceNetDetail.name
        // A null flag counts as false. The resource is active only when it is neither deleted nor
        // trashed.
        if (zResourceNetDetail.isdeleted != null && zResourceNetDetail.isdeleted == true) {
            resourceDetail.active = false
        } else if (zResourceNetDetail.istrashed != null && zResourceNetDetail.istrashed == true) {
            resourceDetail.active = false
        } else {
            resourceDetail.active = true
        }
        resourceDetail.version = zResourceNetDetail.docs_version_id
        resourceDetail.download_url = zResourceNetDetail.download_url
        resourceDetail.original_resource_id = zResourceNetDetail.original_resource_id
        resourceDetail.ocr_resource_id = zResourceNetDetail.ocr_resource_id
        // Deleted is checked before trashed, so a resource flagged both ways is handled as
        // deleted. Only the deleted branch removes the local file and marks the note removed; the
        // trashed branch keeps the file.
        if (zResourceNetDetail.isdeleted != null && zResourceNetDetail.isdeleted == true) {
            storageUtils.deleteFile(resource.path)
            resource.removed = true
            val zNote =  resource.zNote
            zNote?.let {
                zNoteUseCase.markNoteDeleted(zNote)
                zNoteUseCase.markNoteRemoved(zNote, { })
                zNote.destructiveSyncStatus = 6
                zNoteUseCase.saveNote(zNote)
                zNote.id?.let { noteId -> syncManager.deleteNote(noteId.toLong(), TableColumnValues.UDStatus.DOWNLOAD) }
            }
        } else if (zResourceNetDetail.istrashed != null && zResourceNetDetail.istrashed == true) {
            resource.removed = true
            val zNote =  resource.zNote
            zNote?.let {
                zNoteUseCase.markNoteDeleted(zNote)
                zNote.destructiveSyncStatus = 6
                zNote.id?.let { noteId -> syncManager.deleteNote(noteId.toLong(), TableColumnValues.UDStatus.DOWNLOAD) }
            }

        } else if (zResourceNetDetail.isedited != null && zResourceNetDetail.isedited == true) {
            resource.status = 8004
        } else if (zResourceNetDetail.isrenamed != null && zResourceNetDetail.isrenamed == true) {
            // The new path is built from the server-supplied name, so it is checked before
            // anything is renamed.
            val newPath = storageUtils.getStoragePath() + File.separator + resource.zNote!!.name + File.separator + zResourceNetDetail.name
            if (isInsideStorage(newPath)) {
                resource.fileName = zResourceNetDetail.name
                storageUtils.renameFile(resource.path, newPath)
                resource.path = newPath
            } else {
                Log.d("SYNC_TEST", "rename skipped for " + syncItem.model_id)
            }

        }

        // Structured content is looked up only when the resource has a local id; otherwise nothing
        // is saved here.
        val structuredContent: ZStructuredContent? = resource.id?.let {
            zStructuredContentUseCase.getStructuredContentForResource(
                2L,
                it.toLong(), "OCR_HTML")
        }
        if(structuredContent != null) {

            // The remote id is overwritten only with a non-empty value, so an existing id is kept
            // when the server sends none.
            if(zResourceNetDetail.ocr_resource_id != null && !zResourceNetDetail.ocr_resource_id.isEmpty()) {
                structuredContent.setRemoteId(zResourceNetDetail.ocr_resource_id)
            }

            zStructuredContentUseCase.saveZStructureContent(structuredContent);
        }


        // Version and URL are stored whatever branch ran above, and the owning note is marked
        // dirty.
        resource.version = zResourceNetDetail.docs_version_id
        resource.url = zResourceNetDetail.download_url
        resource.zNote.dirty = true
        zResourceUseCase.saveResource(resource)

        // A thumbnail is requested only for videos that have no valid preview file yet.
        if (resource!=null && !resource.previewPath.isValidFilePath() && resource?.mimeType?.let { ZResourceExtension.isVideo(it) } == true) {
            resource.id?.let {
                syncManager.downloadThumbnail(it.toLong(), null, TableColumnValues.UDStatus.DOWNLOAD)
            }
        }

    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparing, so a name from the
     * server cannot move the file outside the storage root.
     */
    private fun isInsideStorage(path: String): Boolean {
        val base = File(storageUtils.getStoragePath().toString()).canonicalPath
        val target = File(path).canonicalPath
        // The separator is appended so a sibling such as "/data/notes2" does not pass as inside
        // the base "/data/notes".
        return target == base || target.startsWith(base.trimEnd(File.separatorChar) + File.separator)
    }

    override suspend fun fileUploadSuccess(
        modelId: Long,
        successResponse: SuccessResponse
    ) {
        Log.d("SYNC_TEST", "fileUploadSuccess for  $modelId")
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return
        resource.constructiveSyncStatus = 19
        // The upload id and the full response text are both stored on the resource.
        resource.uploadId = (successResponse.getResponse() as UploadIdResponse).getUploadId()
        resource.uploadIdResponse = (successResponse.getResponse() as UploadIdResponse).toString()
        resource.zNote.dirty = true
        zEntityUCHelper.zResourceUseCase.saveResource(resource)
        CoroutineScope(Dispatchers.IO).launch { }
    }

    override suspend fun fileUploadedFailure(modelId: Long, errorResponse: ErrorResponse?) {
        Log.d("SYNC_TEST", "fileUploadedFailure for $modelId with Error $errorResponse")
    }

    override suspend fun getDocsFileUrl(modelId: Long): String? {
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return null
        var docs_url: String? = null
        // The URL stays null when the resource has no docs resource id.
        val docsResourceId = resource.getDocsResourceId()
        if (docsResourceId != null) {
            val remoteId: String? = resource.getZNote()?.entityId
            docs_url =
                CommonUtil.getFileDownloadUrl(docsResourceId, remoteId)
        }
        return docs_url
    }

    override suspend fun getFileForResourceId(modelId: Long): Long {
        // Returns 0 both when the resource is missing and when its size is null, so callers cannot
        // tell these cases apart.
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return 0
        return resource.getFileSize() ?: 0L
    }

    override suspend fun getFileNameForResource(modelId: Long): String? {
        val resource: ZResource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId) ?: return null

        var fileName = resource.fileName
        val path = resource.path
        // With no stored name, a fallback is built that prefers the extension from the MIME type,
        // e.g. "Untitled.png", and otherwise uses the extension of the file path.
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                fileName =
                    "Untitled." + StorageUtils.getExtensionFromPath(path)
            } else {
                fileName =
                    "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }
        return fileName
    }

}
