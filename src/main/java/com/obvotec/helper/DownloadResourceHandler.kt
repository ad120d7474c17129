/*
 * Stores downloaded note attachments (resources) or OCR structured content in local storage and
 * records the result through the use-case helper. There are two routes. newSaveDownloadedResource
 * checks a file expected at the computed storage path. saveDownloadedResource first streams a
 * network response body to disk, choosing the extension from Content-Type and, for OCR files, the
 * name from Content-Disposition. Both then branch the same way: images and GIFs get a scaled
 * preview and may seed the note's snapshot sources, audio gets its duration read, and everything
 * else is saved generically, with password-free PDFs getting a rendered preview and structured
 * content refreshing its linked resource's view and search data.
 */
package com.obvotec.helper

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.obvotec.extension.ContextExtension.writeBytesInDisk
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.ZFileUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.util.flattenEntries
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; the companion functions do the work and the instance methods choose
 * the entity type and delegate to them.
 */
class DownloadResourceHandler {

    companion object {

        /**
         * Strips any directory part from a header-supplied name, so "a/b/c.pdf" yields "c.pdf";
         * returns null for "", "." or "..", which makes the caller fall back to a generated name.
         */
        private fun baseFileName(name: String): String? {
            val baseName = File(name).name
            return if (baseName.isEmpty() || baseName == "." || baseName == "..") null else baseName
        }

        /**
         * Returns true when the computed path passes isValidFilePath and, in the image branch, no
         * exception is thrown. When both arguments are non-null, resource takes precedence and
         * structuredContent is ignored. Branch order matters: image or GIF first, then audio, then
         * the generic path for any other resource or for structured content.
         */
        suspend fun newSaveDownloadedResource(resource: ZResource?, structuredContent: ZStructuredContent?, context: Context, ucHelper: ZEntityUCHelper, iStorageUtils: StorageUtils) : Boolean {
            val filePath : String?
            var isValidFile = false

            if (resource == null && structuredContent == null) {
                Log.e("DownloadResourceHandler", "Both resource and structuredContent are null")
                return false
            }

            //Image Resource handling
            if (resource != null && (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))) {
                isValidFile = true
                try {
                     // isValidFile is set true before the try; if getResourceFile throws, the
                     // catch returns false because nothing was saved.
                     filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName, "").absolutePath
                     isValidFile = filePath.isValidFilePath()
                    if (isValidFile) {
                        resource.path = filePath
                        // Writes a preview beside the original, with "_preview" appended to its
                        // path, scaled to the display width and height; the last flag is true only
                        // when mimeType is exactly "image/png". For example, ".../photo" gets
                        // ".../photo_preview".
                        val bitmap = ucHelper.zResourceUseCase.generateThumbImage(File(filePath), File(filePath + "_preview"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), resource.mimeType == "image/png")
                        // When no bitmap comes back, previewPath points at the original file, so
                        // the preview shows the full image instead.
                        if (bitmap != null) {
                            resource.previewPath = filePath+"_preview"
                            try {
                                // Only the preview file on disk is used afterwards, so the
                                // bitmap's memory is freed here; a failure is logged and does not
                                // fail the save.
                                bitmap.recycle()
                            } catch (e: Exception) {
                                Log.logException(e)
                            }
                        } else {
                            resource.previewPath = filePath
                        }
                        // Snapshot sources are filled only when the grid source is empty, so a
                        // note that already has a snapshot keeps it. dirty is set only in that
                        // case, but the note is saved below either way.
                        if (TextUtils.isEmpty(resource.zNote?.snapshotSourceForGrid)) {
                            resource.zNote?.snapshotSourceForGrid = filePath
                            resource.zNote?.snapshotSourceForListPortrait = filePath
                            resource.zNote?.snapshotSourceForListLandscape = filePath
                            resource.zNote?.dirty = true
                        }
                        resource.zNote?.let { ucHelper.zNoteUseCase.saveNote(it) }
                        // Every success branch in this file writes status 8002 before
                        // saveResource, and the note is saved before the resource.
                        resource.status = 8002
                        ucHelper.zResourceUseCase.saveResource(resource)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                    return false
                }
                return isValidFile
            }

            //Audio Resource Handling
            if (resource != null && resource.mimeType != null && ZResource.isAudio(resource.mimeType)) {
                // Unlike the image branch, this call has no surrounding try, so an exception from
                // getResourceFile reaches the caller.
                filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName, "").absolutePath
                isValidFile = filePath.isValidFilePath()
                if (isValidFile) {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(filePath)
                        // Duration is read only when the retriever reports one; release() runs
                        // on every path, and a throwing setDataSource leaves mediaDuration
                        // unchanged while the resource is still marked saved.
                        if (!TextUtils.isEmpty(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                            // The !! is covered by the emptiness check above; the duration is in
                            // milliseconds, and non-numeric text makes toLong throw into the catch
                            // below.
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                            resource.mediaDuration = duration
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                    } finally {
                        try {
                            mediaMetadataRetriever.release()
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                    }
                    // Path and status are stored even when metadata extraction failed, leaving
                    // mediaDuration at its previous value.
                    resource.path = filePath
                    resource.status = 8002
                    ucHelper.zResourceUseCase.saveResource(resource)
                }
                return isValidFile
            }

            // Other resources and OCR structured content
            filePath = if (resource != null) {
                iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName, "").absolutePath
            } else if (structuredContent != null) {
                if (TextUtils.isEmpty(structuredContent.path)) {
                    val resource1 = structuredContent.modelId?.let { ucHelper.zResourceUseCase.getResourceById(it) }
                    resource1?.let { iStorageUtils.getOcrHtmlFile(structuredContent.zNote?.name, resource1.name, StorageUtils.getFileName())?.absolutePath } ?: ""
                } else structuredContent.path ?: ""
            } else ""
            isValidFile = filePath.isValidFilePath()

            //Pdf Handling
            var file = File(filePath)
            var pdfPreviewFile: File? = null
            // The PDF preview is produced before the validity check, and only when the file
            // exists, the resource is a PDF and the file is not password-protected.
            if (file.exists() && resource!=null && ZResource.isPdf(resource.mimeType) && !ZFileUtils.isPasswordProtectedFile(file.absolutePath)) {
                pdfPreviewFile = ImageUtil.generatePdfPreview(context, resource.zNote?.name ?: "", resource.name, file)
            }

            // An invalid path returns false without saving the entity, although a PDF preview may
            // already have been written.
            if (!isValidFile) {
                return isValidFile
            }
            if (resource != null) {
                resource.path = filePath
                pdfPreviewFile?.let { resource.previewPath = pdfPreviewFile.absolutePath }
                // The generic branch always marks the note dirty, unlike the image branch, which
                // does so only when seeding snapshots.
                resource.zNote?.dirty = true
                resource.zNote?.let { ucHelper.zNoteUseCase.saveNote(it) }
                resource.status = 8002
                ucHelper.zResourceUseCase.saveResource(resource)
            } else {
                // After saving the structured content, its file text is read and passed with the
                // linked resource to updateViewPojoAndSearchPojo, but only when that resource
                // exists and the path is valid.
                structuredContent?.let {
                    it.path = filePath
                    it.status = 8002
                    ucHelper.zStructuredContentUseCase.saveZStructureContent(it)
                    val resourceId = it.modelId
                    resourceId?.let { resId ->
                        val zResource = ucHelper.zResourceUseCase.getResourceById(resId)
                        if (zResource != null) {
                            it.path?.let { path ->
                                if (path.isValidFilePath()) {
                                    val content = iStorageUtils.readContentFromFile(path)
                                    ucHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(zResource, content)
                                }
                            }
                        }
                    }
                }
            }
            return isValidFile
        }

        /**
         * Follows the same branches as newSaveDownloadedResource but writes the response body to
         * disk first. Success means the value returned by writeBytesInDisk has non-zero length. A
         * null response returns false at once, and response.response must be a ByteReadChannel,
         * which is consumed by the single write in whichever branch runs.
         */
        suspend fun saveDownloadedResource(resource: ZResource?, structuredContent: ZStructuredContent?, context: Context, ucHelper: ZEntityUCHelper, iStorageUtils: StorageUtils, response : SuccessResponse<*>?): Boolean {
            response ?: return false
            // Headers are matched with a case-sensitive contains on the name, and only the first
            // match is used.
            var contentDispositionList = response.headers.flattenEntries().filter { it.first.contains("Content-Disposition") }
            var contentDispositionPair = contentDispositionList.firstOrNull()
            var contentTypeList = response.headers.flattenEntries().filter { it.first.contains("Content-Type") }
            var contentTypePair = contentTypeList.firstOrNull()
            // Takes the part after "=" when the value splits into exactly two parts, for example
            // "attachment; filename=scan.html" gives "scan.html". Any other shape gets a generated
            // name, and fileName is only used for the OCR HTML path further down.
            var fileName = if (contentDispositionPair == null) {
                StorageUtils.getFileName()!!
            } else {
                val fileNameComponents = contentDispositionPair.second.split("=".toRegex())
                if (fileNameComponents.size == 2) {
                    baseFileName(fileNameComponents[1]) ?: StorageUtils.getFileName()!!
                } else {
                    StorageUtils.getFileName()!!
                }
            }

            if (resource != null && (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))) {
                var isSuccess = false
                try {
                    // The extension is the Content-Type subtype, for example "image/png" gives
                    // "png"; with no Content-Type header it is "".
                    val fileNameComponents = if (contentTypePair != null) {
                        contentTypePair.second.split("/".toRegex())
                    } else null
                    val extension = fileNameComponents?.get(1) ?: ""
                    val filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", extension).absolutePath
                    val bytes = (response.response as ByteReadChannel).writeBytesInDisk(
                        filePath
                    )
                    // The resource is updated only when something was written; otherwise false is
                    // returned without touching it.
                    isSuccess = bytes.length > 0
                    if (isSuccess) {
                        resource.path = filePath
                        val bitmap = ucHelper.zResourceUseCase.generateThumbImage(File(filePath), File(filePath + "_preview"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), resource.mimeType == "image/png")
                        if (bitmap == null) {
                            resource.previewPath = filePath
                        } else {
                            resource.previewPath = filePath+"_preview"
                            try {
                                bitmap.recycle()
                            } catch (e: Exception) {
                                Log.logException(e)
                            }
                        }
                        if (TextUtils.isEmpty(resource.zNote?.snapshotSourceForGrid)) {
                            resource.zNote?.snapshotSourceForGrid = filePath
                            resource.zNote?.snapshotSourceForListPortrait = filePath
                            resource.zNote?.snapshotSourceForListLandscape = filePath
                            resource.zNote?.dirty = true
                        }
                        resource.zNote?.let { ucHelper.zNoteUseCase.saveNote(it) }
                        resource.status = 8002
                        ucHelper.zResourceUseCase.saveResource(resource)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
                return isSuccess
            }

            if (resource != null && resource.mimeType != null && ZResource.isAudio(resource.mimeType)) {
                val fileNameComponents = if (contentTypePair != null) {
                    contentTypePair.second.split("/".toRegex())
                } else null
                val extension = fileNameComponents?.get(1) ?: ""
                var filePath = ""
                // Maps the extension: "application/octet-stream" uses the resource's own mime
                // subtype ("audio/mpeg" gives "mpeg"), "video/quicktime" becomes "m4a", and
                // anything else keeps the Content-Type subtype ("audio/aac" gives "aac").
                if (extension == "octet-stream") {
                    val resourceType = resource.mimeType!!.split("/".toRegex())
                    filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", resourceType[1]).absolutePath
                } else if (extension == "quicktime") {
                    filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", "m4a").absolutePath
                } else filePath = iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", extension).absolutePath
                // This write is outside any try, so a write failure reaches the caller.
                val bytes = (response.response as ByteReadChannel).writeBytesInDisk(
                    filePath
                )
                if (bytes.length > 0) {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(filePath)
                        if (!TextUtils.isEmpty(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                            resource.mediaDuration = duration
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                    } finally {
                        try {
                            mediaMetadataRetriever.release()
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                    }
                    resource.path = filePath
                    resource.status = 8002
                    ucHelper.zResourceUseCase.saveResource(resource)
                }
                // The result depends only on the write; a metadata failure does not change it.
                return bytes.length > 0
            }

            val fileNameComponents = if (contentTypePair != null) {
                contentTypePair.second.split("/".toRegex())
            } else null
            val extension = fileNameComponents?.get(1) ?: ""
            val filePath = if (resource != null) {
                // An octet-stream body falls back to the resource's mime subtype, so a resource
                // typed "application/pdf" is stored with extension "pdf".
                if (extension == "octet-stream") {
                    val resourceType = resource.mimeType!!.split("/".toRegex())
                    iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", resourceType[1]).absolutePath
                } else {
                    iStorageUtils.getResourceFile(resource.zNote?.name, resource.name, resource.fileName ?: "", extension).absolutePath
                }
            } else if (structuredContent != null) {
                if (TextUtils.isEmpty(structuredContent.path)) {
                    val resource1 = structuredContent.modelId?.let { ucHelper.zResourceUseCase.getResourceById(it) }
                    // Here the Content-Disposition name is used for the new OCR HTML file.
                    resource1?.let { iStorageUtils.getOcrHtmlFile(structuredContent.zNote?.name, resource1.name, fileName)?.absolutePath } ?: ""
                } else structuredContent.path ?: ""
            } else ""
            val bytes = (response.response as ByteReadChannel).writeBytesInDisk(
                filePath
            )
            val isSuccess = bytes.length > 0

            //Pdf Handling
            var file = File(filePath)
            var pdfPreviewFile: File? = null
            // As in newSaveDownloadedResource, the PDF preview is generated before success is
            // checked.
            if (file.exists() &&resource!=null && ZResource.isPdf(resource.mimeType) && !ZFileUtils.isPasswordProtectedFile(file.absolutePath)) {
                pdfPreviewFile = ImageUtil.generatePdfPreview(context, resource.zNote?.name ?: "", resource.name, file)
            }

            // The save steps mirror newSaveDownloadedResource and run only after a non-empty
            // write.
            if (isSuccess) {
                if (resource != null) {
                    resource.path = filePath
                    pdfPreviewFile?.let { resource.previewPath = pdfPreviewFile.absolutePath }
                    resource.zNote?.dirty = true
                    resource.zNote?.let { ucHelper.zNoteUseCase.saveNote(it) }
                    resource.status = 8002
                    ucHelper.zResourceUseCase.saveResource(resource)
                } else if (structuredContent != null) {
                    structuredContent.path = filePath
                    structuredContent.status = 8002
                    ucHelper.zStructuredContentUseCase.saveZStructureContent(structuredContent)
                    val resourceId = structuredContent.modelId
                    resourceId?.let { resId ->
                        val zResource = ucHelper.zResourceUseCase.getResourceById(resId)
                        if (zResource != null) {
                            structuredContent.path?.let { path ->
                                if (path.isValidFilePath()) {
                                    val content = iStorageUtils.readContentFromFile(path)
                                    ucHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(zResource, content)
                                }
                            }
                        }
                    }
                }
            }
            return isSuccess
        }
    }
    /**
     * The entity is tried as ZResource first, then as ZStructuredContent; any other type leaves
     * both null, so the save returns false. The adapter is notified with 8002 and 100 whenever the
     * entity is not structured content, even when the save failed or the entity type was
     * unsupported.
     */
    suspend fun newProcessResource(entity: Any, context: Context, ucHelper: ZEntityUCHelper, iStorageUtils: StorageUtils, cloudAdapter: CloudAdapter?) : Boolean {
        val resource = entity as? ZResource
        val structuredContent = if (resource == null) entity as? ZStructuredContent else null

        val isSuccess = newSaveDownloadedResource(resource, structuredContent, context, ucHelper, iStorageUtils)

        // Report the finished resource download on the main thread
        if (structuredContent == null) {
            // withContext suspends until the callback has run on the main thread, so the result is
            // returned only after the adapter has been notified.
            withContext(Dispatchers.Main) {
                cloudAdapter?.onResourceDownload(8002, resource, 100)
            }
        }
        return isSuccess
    }
    /**
     * Handles structured content only: resource is always null, so saveDownloadedResource takes
     * the generic branch and writes to the content's existing path or to a new OCR HTML file.
     */
    suspend fun processResource(structuredContent: ZStructuredContent?,  context: Context, ucHelper: ZEntityUCHelper, iStorageUtils: StorageUtils, response : SuccessResponse<*>?) : Boolean {
        val resource =  null

        return saveDownloadedResource(resource, structuredContent, context, ucHelper, iStorageUtils, response)
    }
}
