/*
 * Runs the resource sync operations for queued SYNC_CAPSULE items, each with suspend success and
 * error callbacks. Every operation reads the ids, paths or request objects for item.model_id from
 * the resource or note card network sync adapter. If any of them is missing, it finishes early
 * through error, success with a note, or SyncPreConditions. Otherwise it calls the matching
 * resourceNetwork request, whose success lambda hands the response to a sync adapter method and
 * then calls success. Failures go to handler classes or functions that receive this repo instance.
 * The public non-override methods can be reached from outside the class. Both upload paths share
 * uploadToUploadServer.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.ResourceSyncHelper
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json

class ZResourceSyncRepoImpl(
    private val sharedDatabase: SharedDatabase,
    val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    val syncHelper: ResourceSyncHelper
) : ZResourceSyncRepo {

    /**
     * Declared with a getter, so getResourceNetworkAdapter() is called on every access rather than
     * cached.
     */
    private val resourceNetwork get() = networkAdapter.getResourceNetworkAdapter()

    /**
     * Any of the three ids can be null. Each caller checks only the ids its request needs.
     */
    private class ResourceIds(val notebookId: String?, val noteId: String?, val resourceId: String?)

    /**
     * Makes three separate adapter lookups for the same model id. A missing notebook id does not
     * stop the note or resource id lookups.
     */
    private suspend fun resourceIds(modelId: Long): ResourceIds {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        return ResourceIds(rnsi.getNoteBookIdFromResource(modelId), rnsi.getNoteCardIdFromResource(modelId), rnsi.getResourceId(modelId))
    }

    /**
     * Uses the stored request for this type when the adapter returns one, otherwise a new
     * UDsRequest built from the type alone. Callers pass "resource" or "thumbnail".
     */
    private suspend fun udsRequest(type: String) = syncAdapter.resourceNetworkSyncAdapter().getUdsRequest(type) ?: UDsRequest(type)

    /**
     * Moves a finished download from its temp file to filePath; a size that differs from
     * contentLength counts as a failed download and the temp file is removed.
     */
    fun handleTempFileToFinalPath(tempFilePath: String?, filePath: String, modelId: Long, contentLength: Long?): Boolean {
        // With no temp path there is nothing to move, so the result is simply whether the final
        // file already exists.
        if (tempFilePath.isNullOrEmpty()) return File(filePath).exists()
        val tempFile = File(tempFilePath)
        // The size check runs only for a positive contentLength. For example, contentLength 2048
        // with a 1024-byte temp file deletes the temp file and returns false, while a null length
        // accepts any existing temp file.
        if (!tempFile.exists() || (contentLength != null && contentLength > 0 && tempFile.length() != contentLength)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Temp file incomplete for resource $modelId")
            tempFile.delete()
            return false
        }
        val target = File(filePath)
        target.parentFile?.mkdirs()
        // Any old file at the target is removed first, so the rename or copy puts the new download
        // in its place.
        if (target.exists()) target.delete()
        if (tempFile.renameTo(target)) return true
        // File.renameTo can fail, for example across file systems, so the content is copied and
        // the temp file deleted instead. The result of that delete is ignored.
        return try {
            tempFile.copyTo(target, overwrite = true)
            tempFile.delete()
            true
        } catch (e: Exception) {
            // On a copy failure the temp file is left in place and false is returned.
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Moving temp file failed: ${e.message}")
            false
        }
    }

    /**
     * Sends the file to the upload server with the upload id the item carries in its extra (queued by
     * uploadIdFetchedSuccess), or with a newly fetched one when the extra holds none.
     */
    private suspend fun uploadToUploadServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        upload: suspend (UploadIdResponse, UploadResourceRequest) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val uploadIdRequest = rnsi.getUploadIdRequest(syncItem.model_id)
        val uploadRequest = rnsi.uploadResourceRequest(syncItem.model_id)
        // Both requests are required even when an upload id is reused, because uploadRequest is
        // always passed to upload.
        if (uploadIdRequest == null || uploadRequest == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Upload request is null"))
            return
        }
        // A null or non-JSON extra fails to decode and yields null. Plain-text notes written by
        // updateSyncItemData(stringExtra = ...) in this class fall through to a fresh fetch.
        val reserved = runCatching { Json.decodeFromString<UploadIdResponse>(syncItem.string_extra.orEmpty()) }.getOrNull()
        // A decoded response without an uploadId also leads to a fresh fetch.
        if (reserved?.uploadId != null) {
            upload(reserved, uploadRequest)
            return
        }
        // Only the response field of the fetched result goes to upload. Fetch failures go to
        // handleUploadIdFailure with both callbacks.
        resourceNetwork.uploadId(uploadIdRequest, { response ->
            upload(response.response, uploadRequest)
        }, { handleUploadIdFailure(syncItem, success, error, it) })
    }

    override suspend fun getUploadIdForResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean
    ) {
        // The precondition callbacks get this flag so they can clear it. The check below sees only
        // changes made before createResourcePreCondition returns.
        val preCondition = Ref.BooleanRef().apply { element = true }
        syncAdapter.resourceNetworkSyncAdapter().createResourcePreCondition(syncItem,
            { handleUploadIdSuccess(preCondition, success, it) }, { handleUploadIdError(preCondition, error, it) })
        if (!preCondition.element) return
        // Status 8013 is reported before the upload id request is checked, so it is sent even when
        // the request turns out to be null.
        syncStatusCallBack(syncItem.updateSyncItemData(status = 8013L))
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val uploadIdRequest = rnsi.getUploadIdRequest(syncItem.model_id)
        if (uploadIdRequest == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Upload request is null"))
            return
        }
        // The upload itself is the 409 item uploadIdFetchedSuccess queues with this upload id.
        resourceNetwork.uploadId(uploadIdRequest, { response ->
            rnsi.uploadIdFetchedSuccess(syncItem.model_id, response)
            // Success is reported only after uploadIdFetchedSuccess has stored the response for
            // this model.
            success(syncItem)
        }, { handleUploadIdFailure(syncItem, success, error, it) })
    }

    override suspend fun reCreateResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean
    ) {
        // If an item of sync type 401 already exists for this model, no upload id is fetched and
        // the item succeeds with a note. Otherwise this does the same work as
        // getUploadIdForResource.
        if (isSyncItemExistsForModelIdAndSyncType(syncItem.model_id, 401L)) {
            success(syncItem.updateSyncItemData(stringExtra = "Resource creation already queued"))
            return
        }
        getUploadIdForResource(syncItem, syncStatusCallBack, success, error, isSyncItemExistsForModelIdAndSyncType)
    }

    override suspend fun createOcrResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val modelId = syncItem.model_id
        // Unlike the resource-based lookups, the OCR ids are read from structure content for the
        // model id.
        val notebookId = rnsi.getNoteBookIdFromStructureContent(modelId)
        val noteId = rnsi.getNoteIdFromStructureContent(modelId)
        val resourceId = rnsi.getResourceIdFromStructureContent(modelId)
        // The flag is true here and false in updateOcrResource. The adapter builds the request
        // accordingly.
        val request = rnsi.getOcrResourceRequest(modelId, true)
        val attachment = rnsi.getFilePathForOcrResource(modelId)
        // All five values are required. Any missing value ends the item through error before a
        // request is sent.
        if (notebookId.isNullOrEmpty() || noteId.isNullOrEmpty() || resourceId.isNullOrEmpty() || request == null || attachment.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "OCR request is incomplete"))
            return
        }
        // The file name sent is the attachment's last path segment, for example "/a/b/scan.jpg"
        // gives "scan.jpg".
        resourceNetwork.createOcrResource(notebookId, noteId, resourceId, request, attachment, File(attachment).name, { response ->
            rnsi.ocrResourceCreatedSuccess(modelId, response)
            success(syncItem)
        }, { createOcrResourceFailure(syncItem, success, error, modelId, it) })
    }

    override suspend fun uploadOfflineTranscript(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        // Transcript bytes, note id and resource id all come from resource lookups on the same
        // model id.
        val data = rnsi.getOfflineTranscriptUploadData(syncItem.model_id)
        val noteId = rnsi.getNoteCardIdFromResource(syncItem.model_id)
        val resourceId = rnsi.getResourceId(syncItem.model_id)
        if (data == null || noteId.isNullOrEmpty() || resourceId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Transcript upload data is incomplete"))
            return
        }
        // Goes through the common network adapter rather than resourceNetwork, always under the
        // name "transcript.json".
        networkAdapter.getCommonNetworkAdapter().uploadTranscript(noteId, resourceId, data.transcriptJsonBytes, "transcript.json",
            { uploadOfflineTranscriptSuccess(it, syncItem, success) }, { uploadOfflineTranscriptFailure(it, syncItem, success, error) })
    }

    override suspend fun uploadHTMLForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        // Here model_id is used with the note card adapter, so the ids and the HTML path are
        // looked up as a note's.
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val notebookId = ncsi.getNoteBookServerIdFromNote(syncItem.model_id)
        val noteId = ncsi.getNoteId(syncItem.model_id)
        val filePath = ncsi.getFilePathForSmartHtml(syncItem.model_id)
        if (notebookId.isNullOrEmpty() || noteId.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            // SyncPreConditions receives both callbacks and the three values and decides how the
            // item ends.
            SyncPreConditions.uploadHTMLForSmartPreConditions(notebookId, noteId, filePath, success, error, syncItem)
            return
        }
        networkAdapter.getSmartContentNetworkAdapter().uploadHTMLForSmart(notebookId, noteId, filePath, { response ->
            ncsi.htmlUploadedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { uploadHtmlFailure(it, syncItem, success, error) })
    }

    override suspend fun updateOcrResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val modelId = syncItem.model_id
        val notebookId = rnsi.getNoteBookIdFromStructureContent(modelId)
        val noteId = rnsi.getNoteIdFromStructureContent(modelId)
        val resourceId = rnsi.getResourceIdFromStructureContent(modelId)
        // Besides the values createOcrResource needs, an update also needs the existing OCR
        // resource id.
        val ocrResourceId = rnsi.getOcrResourceIdFromStructureContent(modelId)
        val request = rnsi.getOcrResourceRequest(modelId, false)
        val attachment = rnsi.getFilePathForOcrResource(modelId)
        if (notebookId.isNullOrEmpty() || noteId.isNullOrEmpty() || resourceId.isNullOrEmpty() || ocrResourceId.isNullOrEmpty() ||
            request == null || attachment.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "OCR update request is incomplete"))
            return
        }
        resourceNetwork.updateOcrResource(notebookId, noteId, resourceId, ocrResourceId, request, attachment, File(attachment).name, { response ->
            rnsi.ocrResourceUpdatedSuccess(modelId, response)
            success(syncItem)
        }, { handleOcrResourceUpdateFailure(syncItem, success, error, modelId, it) })
    }

    override suspend fun uploadFile(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        // The upload lambda runs only after uploadToUploadServer has both requests and an upload
        // id, either reused or fetched.
        uploadToUploadServer(syncItem, success, error) { uploadId, request ->
            resourceNetwork.uploadFileUsingUS(uploadId, request, { response ->
                syncAdapter.resourceNetworkSyncAdapter().fileUploadSuccess(syncItem.model_id, response)
                success(syncItem)
            }, { uploadFileFailure(it, syncItem, success, error) })
        }
    }

    override suspend fun uploadResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        uploadToUploadServer(syncItem, success, error) { uploadId, request ->
            val url = uploadId.uploadUrl
            val attachment = request.attachmentPath
            if (url.isNullOrEmpty() || attachment.isNullOrEmpty()) {
                error(syncItem.updateSyncItemData(stringExtra = "Upload url or attachment is null"))
                // Returns only from the upload lambda. Nothing is uploaded and
                // uploadToUploadServer ends after upload returns.
                return@uploadToUploadServer
            }
            resourceNetwork.uploadResourceUsingUS(
                url = url, attachment = attachment, mimeType = request.mimeType, streamMode = request.streamMode,
                service = request.service, fileName = request.fileName, uploadId = uploadId.uploadId.orEmpty(),
                parentId = request.parentId, connection = request.connection, charset = request.charset, zuid = request.zuid,
                deviceId = request.deviceId, resourceType = request.resourceType, assureResponse = request.assureResponse,
                success = { response ->
                    syncAdapter.resourceNetworkSyncAdapter().resourceUploadedSuccess(syncItem.model_id, response)
                    success(syncItem)
                },
                error = { uploadResourceFailure(it, syncItem, success, error) }
            )
        }
    }

    override suspend fun downloadDocsFile(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        // Only a false result stops here. The precondition check is also given the callbacks.
        if (rnsi.downloadDocsFilePreCondition(syncItem, success, error) == false) return
        val filePath = rnsi.getFilePathForDownloadResource(syncItem.model_id)
        if (filePath.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "File path is null or empty"))
            return
        }
        // A null shared flag counts as not shared.
        val shared = rnsi.getIsNoteCardSharedWithMeFromResourceId(syncItem.model_id) == true
        val url = rnsi.getDocsFileUrl(syncItem.model_id)
        if (url.isNullOrEmpty()) {
            // Without a docs url, shared items fall back to the notebook server, while other items
            // end in error.
            if (shared) getSharedDocsFileFromNotebookServer(syncItem, success, error)
            else error(syncItem.updateSyncItemData(stringExtra = "Docs file url is null or empty"))
            return
        }
        // Status 8000 is set only after the path and url checks pass, so items that returned above
        // keep their status.
        rnsi.setResourceStatus(syncItem.model_id, 8000)
        if (shared) {
            // coroutineScope does not return until all coroutines the copy handler starts in that
            // scope complete, so the success lambda waits for the copy.
            resourceNetwork.downloadFileFromDocs(url, { response ->
                coroutineScope { SharedDocsFileCopyHandler(this@ZResourceSyncRepoImpl, response, filePath, syncItem, success, error)(this) }
            }, SharedDocsFileErrorHandler(syncItem, this, success, error), filePath)
        } else {
            // Non-shared files use downloadDocsFileAction instead of the shared copy handler, and
            // the handle method of their own error handler.
            resourceNetwork.downloadFileFromDocs(url, { response ->
                downloadDocsFileAction(response, filePath, syncItem, success, error)
            }, DocsFileDownloadErrorHandler(syncItem, this, success, error)::handle, filePath)
        }
    }

    suspend fun getSharedDocsFileFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val ids = resourceIds(syncItem.model_id)
        val filePath = rnsi.getFilePathForDownloadResource(syncItem.model_id)
        // A notebook id is not needed for this request. A missing note id, resource id or path
        // goes to SyncPreConditions.
        if (ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            SyncPreConditions.getSharedResourceFromNotebookServer(ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        // Uses the same copy handler as the shared docs download, but its errors go to
        // handleSharedDocsError.
        resourceNetwork.downloadSharedResourceFile(ids.noteId, ids.resourceId, filePath, { response ->
            coroutineScope { SharedDocsFileCopyHandler(this@ZResourceSyncRepoImpl, response, filePath, syncItem, success, error)(this) }
        }, { handleSharedDocsError(it, syncItem, success, error) })
    }

    override suspend fun downloadHtmlForNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val url = rnsi.getSmartContentBaseUrl(syncItem.model_id)
        val filePath = rnsi.getFilePathForDownloadHtml(syncItem.model_id)
        // A missing url or path finishes the item through success with a note, not through error.
        if (url.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Html url or file path is null"))
            return
        }
        resourceNetwork.downloadHtmlUrl(url, filePath, { response ->
            rnsi.htmlDownloadedSuccess(syncItem, response)
            // Every response is handed to htmlDownloadedSuccess, but success fires only for a
            // response whose isTransferCompleted is true.
            if (response.isTransferCompleted) success(syncItem)
        }, HtmlForNoteErrorHandler(syncItem, this, success, error)::handle)
    }

    override suspend fun downloadResourceVersion(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val ids = resourceIds(syncItem.model_id)
        val versionId = rnsi.getVersionId(syncItem.model_id)
        // All four ids, including the version id, are required before the version is requested.
        if (ids.notebookId.isNullOrEmpty() || ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty() || versionId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Resource version ids are incomplete"))
            return
        }
        resourceNetwork.getResourceFromVersion(ids.notebookId, ids.noteId, ids.resourceId, versionId, { response ->
            rnsi.downloadResourceVersionSuccess(syncItem.model_id, response)
            // As with the HTML download, only a completed transfer reports success.
            if (response.isTransferCompleted) success(syncItem)
        }, DownloadResourceVersionErrorHandler(syncItem, this, success, error))
    }

    override suspend fun downloadSharedResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        // Only a false result stops here. The precondition check is also given the callbacks.
        if (rnsi.downloadResourceFromUDServerPreCondition(syncItem, success, error) == false) return
        val resourceId = rnsi.getResourceId(syncItem.model_id)
        val url = rnsi.getResourceDownloadUrl()
        val service = rnsi.getService()
        val filePath = rnsi.getFilePathForDownloadResource(syncItem.model_id)
        // Any missing value falls back to the notebook server instead of ending in error. service
        // is checked only for emptiness.
        if (resourceId.isNullOrEmpty() || url.isNullOrEmpty() || service.isEmpty() || filePath.isNullOrEmpty()) {
            getSharedResourceFromNotebookServer(syncItem, success, error)
            return
        }
        // Status 8000 is set only when the download server request is about to be made.
        rnsi.setResourceStatus(syncItem.model_id, 8000)
        resourceNetwork.downloadResourceFromUDServer(url, service, resourceId, filePath, udsRequest("resource"), { response ->
            handleDownloadedSharedResource(this, response, filePath, syncItem, success, error)
        }, SharedResourceErrorHandler(syncItem, this, success, error))
    }

    suspend fun getSharedResourceFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ids = resourceIds(syncItem.model_id)
        val filePath = syncAdapter.resourceNetworkSyncAdapter().getFilePathForDownloadResource(syncItem.model_id)
        // Missing note id, resource id or path is passed on to SyncPreConditions, which receives
        // both callbacks.
        if (ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            SyncPreConditions.getSharedResourceFromNotebookServer(ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        // Shares handleDownloadedSharedResource with downloadSharedResource, so both sources
        // finish a download the same way.
        resourceNetwork.downloadSharedResource(ids.noteId, ids.resourceId, filePath, { response ->
            handleDownloadedSharedResource(this, response, filePath, syncItem, success, error)
        }, { handleSharedResourceDownloadError(this, it, syncItem, success, error) })
    }

    override suspend fun downloadSharedResourceThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val resourceId = rnsi.getResourceId(syncItem.model_id)
        // A missing resource id finishes the item through success with a note rather than error.
        if (resourceId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Resource id is null or empty"))
            return
        }
        // No file path is passed. handleThumbnailDownload receives the response and reports
        // success.
        resourceNetwork.downloadFromUDServer(rnsi.getService(), resourceId, udsRequest("thumbnail"), { response ->
            handleThumbnailDownload(this, response, syncItem, success)
        }, SharedResourceThumbnailErrorHandler(syncItem, this, success, error))
    }

    suspend fun downloadSharedResourceThumbnailFromNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val ids = resourceIds(syncItem.model_id)
        if (ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty()) {
            SyncPreConditions.getSharedResourceFromNotebookServer(ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        // A missing thumbnail size is passed as an empty string.
        resourceNetwork.downloadSharedResourceThumbNail(ids.noteId, ids.resourceId, rnsi.getThumbnailSize(syncItem.model_id) ?: "",
            { response -> handleThumbnailDownload(this, response, syncItem, success) },
            { response ->
                syncItem.handleError(response, syncHelper)
                // Error handling order: the item records the error, then handleResponseError may
                // end the item through success or error, then the failure notification is sent.
                response.handleResponseError(success, error, syncItem)
                notifyThumbnailDownloadFailed(response)
            })
    }

    override suspend fun downloadResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val modelId = syncItem.model_id
        // When the preconditions say no download is needed, the item succeeds with a note.
        if (!rnsi.checkForDownloadResourcePreConditions(modelId)) {
            success(syncItem.updateSyncItemData(stringExtra = "Resource download not needed"))
            return
        }
        // An already downloaded or in-progress resource succeeds without a second request.
        if (rnsi.checkIfResourceAlreadyDownloaded(modelId) || rnsi.checkIfResourceAlreadyDownloading(modelId)) {
            success(syncItem)
            return
        }
        // Only a false result stops here. The precondition check is also given the callbacks.
        if (rnsi.downloadResourceFromUDServerPreCondition(syncItem, success, error) == false) return
        val resourceId = rnsi.getResourceId(modelId)
        val url = rnsi.getResourceDownloadUrl()
        val service = rnsi.getService()
        val filePath = rnsi.getFilePathForDownloadResource(modelId)
        if (resourceId.isNullOrEmpty() || url.isNullOrEmpty() || service.isEmpty()) {
            // SyncPreConditions gets an empty success lambda here, so only its error path can end
            // the item.
            SyncPreConditions.downloadResourcePreConditions(url, service, resourceId, {}, error, syncItem)
            return
        }
        // The file path is checked after the server values and has its own error message.
        if (filePath.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "File path is null or empty"))
            return
        }
        rnsi.setResourceStatus(modelId, 8000)
        // A new completion handler is built and executed for each response. This is the only error
        // handler here that also receives insertSyncItem.
        resourceNetwork.downloadResourceFromUDServer(url, service, resourceId, filePath, udsRequest("resource"), { response ->
            ResourceDownloadCompletionHandler(response, this, filePath, syncItem, success, error).execute()
        }, DownloadResourceErrorHandler(syncItem, this, success, error, insertSyncItem))
    }

    /**
     * Downloads the resource from the notebook server, used when the download server fails.
     */
    suspend fun getResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit
    ) {
        val ids = resourceIds(syncItem.model_id)
        val filePath = syncAdapter.resourceNetworkSyncAdapter().getFilePathForDownloadResource(syncItem.model_id)
        // All three ids and the path are required. Any gap goes to SyncPreConditions with both
        // callbacks.
        if (ids.notebookId.isNullOrEmpty() || ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            SyncPreConditions.getResourceFromNotebookServer(ids.notebookId, ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        resourceNetwork.getResource(ids.notebookId, ids.noteId, ids.resourceId, filePath, { response ->
            getResourceCompletion(response, filePath, syncItem, success, error)
        }, { response ->
            syncItem.handleError(response, syncHelper)
            // After the item records the error, handleResponseError may end the item, and
            // getResourceFailure then runs in every case.
            response.handleResponseError(success, error, syncItem)
            getResourceFailure(syncItem, response)
        })
    }

    override suspend fun createSharedResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val modelId = syncItem.model_id
        // The precondition callbacks get this flag so they can clear it. The check below sees only
        // changes made before createSharedResourcePreCondition returns.
        val preCondition = Ref.BooleanRef().apply { element = true }
        rnsi.createSharedResourcePreCondition(syncItem,
            { createSharedResourceSuccess(it, preCondition, success) }, { createSharedResourceError(it, preCondition, error) })
        if (!preCondition.element) return
        val request = rnsi.createSharedResourceRequest(modelId)
        val noteId = rnsi.getNoteCardIdFromResource(modelId)
        val filePath = rnsi.getFilePathForDownloadResource(modelId)
        if (request == null || noteId.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Shared resource request is incomplete"))
            return
        }
        // Unlike getUploadIdForResource, status 8013 is reported only after the request, note id
        // and path are all present.
        syncStatusCallBack(syncItem.updateSyncItemData(status = 8013L))
        // The file name falls back to the path's last segment, and the mime type falls back to
        // application/octet-stream.
        resourceNetwork.createSharedResource(noteId, filePath, request, rnsi.getFileNameForResource(modelId) ?: File(filePath).name,
            rnsi.getMimeTypeForResource(modelId) ?: "application/octet-stream", { response ->
                rnsi.sharedResourceCreatedSuccess(modelId, response)
                success(syncItem)
            }, { createSharedResourceFailure(syncItem, success, error, it) })
    }

    override suspend fun getSharedResourceDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val resourceId = syncAdapter.resourceNetworkSyncAdapter().getResourceId(syncItem.model_id)
        // A missing resource id finishes the item through success with a note rather than error.
        if (resourceId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Resource id is null or empty"))
            return
        }
        resourceNetwork.getSharedResourceDetail(resourceId, { response ->
            syncAdapter.resourceNetworkSyncAdapter().sharedResourceDetailFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { sharedResourceDetailFetchFailure(this, it, syncItem, success, error) })
    }

    override suspend fun downloadThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        // A false result means no thumbnail is needed, and the item succeeds with a note.
        if (rnsi.checkForDownloadThumbnailPreConditions(syncItem.model_id) == false) {
            success(syncItem.updateSyncItemData(stringExtra = "Thumbnail download not needed"))
            return
        }
        val resourceId = rnsi.getResourceId(syncItem.model_id)
        // Without a resource id the download server cannot be used, so the notebook server path is
        // taken.
        if (resourceId.isNullOrEmpty()) {
            getThumbnail(syncItem, success, error)
            return
        }
        resourceNetwork.downloadFromUDServer(rnsi.getService(), resourceId, udsRequest("thumbnail"), { response ->
            handleThumbnailDownload(this, response, syncItem, success)
        }, ThumbnailErrorHandler(syncItem, this, success, error))
    }

    /**
     * Downloads the thumbnail from the notebook server, used when the download server fails.
     */
    suspend fun getThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ids = resourceIds(syncItem.model_id)
        if (ids.notebookId.isNullOrEmpty() || ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty()) {
            SyncPreConditions.getThumbnailFromNotebookServer(ids.notebookId, ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        // A missing thumbnail size is passed as an empty string.
        val size = syncAdapter.resourceNetworkSyncAdapter().getThumbnailSize(syncItem.model_id) ?: ""
        resourceNetwork.getThumbNail(ids.notebookId, ids.noteId, ids.resourceId, size, { response: SuccessResponse<ByteReadChannel> ->
            handleThumbnailDownload(this, response, syncItem, success)
        }, FromNotebookErrorHandler(syncItem, this, success, error))
    }

    override suspend fun getDetailResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        // Unlike the thumbnail path, failed preconditions end this item through error.
        if (rnsi.checkForGetResourceDetailPreConditions(syncItem.model_id) == false) {
            error(syncItem.updateSyncItemData(stringExtra = "Resource detail preconditions failed"))
            return
        }
        val ids = resourceIds(syncItem.model_id)
        if (ids.notebookId.isNullOrEmpty() || ids.noteId.isNullOrEmpty() || ids.resourceId.isNullOrEmpty()) {
            SyncPreConditions.getResourceFromNotebookServer(ids.notebookId, ids.noteId, ids.resourceId, syncItem, success, error)
            return
        }
        // Only a true file flag selects the file detail request. Null or false uses the generic
        // resource detail request.
        if (rnsi.getIsTypeFile(syncItem.model_id) == true) {
            resourceNetwork.getFileResourceDetail(ids.notebookId, ids.noteId, ids.resourceId, { response ->
                rnsi.fileResourceDetailFetchedSuccess(syncItem, response)
                success(syncItem)
            }, DetailResourceErrorHandler(syncItem, this, success, error))
        } else {
            resourceNetwork.getResourceDetail(ids.notebookId, ids.noteId, ids.resourceId, { response ->
                rnsi.resourceDetailFetchedSuccess(syncItem, response)
                success(syncItem)
            }, { response ->
                syncItem.handleError(response, syncHelper)
                response.handleResponseError(success, error, syncItem)
                // After handleResponseError, resourceDetailFetchedFailure is always told of the
                // failed response.
                rnsi.resourceDetailFetchedFailure(syncItem, response)
            })
        }
    }

    override suspend fun getEmbedDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        val ids = resourceIds(syncItem.model_id)
        // Only the notebook and note ids are required, because embedded details are fetched per
        // note rather than per resource.
        if (ids.notebookId.isNullOrEmpty() || ids.noteId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Notebook or note id is null or empty"))
            return
        }
        resourceNetwork.getEmbeddedResourcesDetail(ids.notebookId, ids.noteId, { response ->
            syncAdapter.resourceNetworkSyncAdapter().embeddedResourceDetailFetchedSuccess(syncItem, response)
            success(syncItem)
        }, EmbedDetailErrorHandler(syncItem, this, success, error))
    }
}
