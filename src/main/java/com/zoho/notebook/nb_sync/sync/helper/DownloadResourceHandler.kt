/*
 * Writes a downloaded HTTP response body to local storage for one of three synced models (a note
 * resource, a structured content record or a whiteboard), then saves the resulting paths through
 * ZNoteDataHelper. The public handle overloads pass the untyped model to processResource. That
 * method calls the companion's saveDownloadedResource, sets a download-finished packet on the sync
 * item, and calls the SyncHandler's notify and resume whatever the save returned.
 * saveDownloadedResource picks a branch from the mime type and from which model is non-null, and
 * derives a file extension from the response content type. Paths, previews and media duration are
 * stored only after a successful write. When an executor has been set, the callback overload runs
 * all of this on that pool instead of on the caller's thread.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.ZFileUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import okhttp3.Headers
import okhttp3.ResponseBody
import java.io.File
import java.util.concurrent.ThreadPoolExecutor

class DownloadResourceHandler {

    /**
     * Kept in the companion so saveDownloadedResource can be called without an instance; each call
     * fetches the data helper from the application singleton.
     */
    companion object {
        /**
         * Returns false when an exception occurs or the write fails, and true once the bitmap is
         * written and saved.
         */
        private fun saveWhiteBoardBitmap(resource: ZWhiteBoard, response: ResponseBody): Boolean {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            var done = true
            try {
                var extension = ""
                // The extension is the content type's subtype, e.g. image/png gives png; with no
                // content type it stays empty.
                if( response.contentType() != null){
                    val parts = response.contentType().toString().split("/")
                    extension = parts.toTypedArray()[1]
                }

                // A whiteboard without a name gets a generated one and is saved first, so the
                // preview file name below is never built from an empty name.
                if (TextUtils.isEmpty(resource.name)) {
                    resource.name = StorageUtils.getFileName()
                    zNoteDataHelper.saveWhiteBoard(resource)
                }

                val file: String = StorageUtils.getInstance().getWhiteBoardPreviewFile(resource.name, extension).absolutePath
                // done takes the write result, so the path is set and saved only when the bytes
                // reached disk.
                done = StorageUtils.getInstance().writeResponseBodyToDisk(response.byteStream(), response.contentLength(), file)

                if (done){
                    resource.path = file
                    zNoteDataHelper.saveWhiteBoard(resource)
                }

            } catch (e: Exception) {
                Log.logException(e)
                done = false
            }
            return done
        }

        /**
         * Order of precedence: image or gif resource, audio resource, whiteboard, then any other
         * resource or structured content. Returns false when response is null, a write fails or
         * the image branch fails before saving.
         */
        fun saveDownloadedResource(resource: ZResource?, structuredContent: ZStructuredContent?, whiteBoard: ZWhiteBoard?, headers: Headers?, response: ResponseBody?): Boolean {
            // A null body means there is nothing to write, so no branch runs and the caller sees
            // false.
            response ?: return false
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            var done = true
            var filename: String? = null
            // The filename is taken from Content-Disposition only when splitting on = gives
            // exactly two parts; e.g. attachment; filename=photo.jpg yields photo.jpg, while a
            // value containing a second = falls back to a generated name.
            if(headers != null && !TextUtils.isEmpty(headers.get("Content-Disposition"))){
                 val name = headers.get("Content-Disposition")!!.split("=")
                 if(name.size == 2){
                     // File(...).name keeps only the last path segment, so dir/../x.png becomes
                     // x.png; an empty name, . and .. are rejected.
                     val baseName = File(name[1]).name
                     if (baseName.isNotEmpty() && baseName != "." && baseName != "..") {
                         filename = baseName
                     }
                 }
            }
            if (filename == null) {
                filename = StorageUtils.getFileName()!!
            }
            // Only a resource receives the sanitised name; structured content later uses the
            // unsanitised filename for its OCR HTML file.
            resource?.fileName=CommonUtils.getValidFileName(filename)
            var extension = ""
            if(resource != null && (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))){
                try {
                    if( response.contentType() != null){
                        val parts = response.contentType().toString().split("/")
                        extension = parts.toTypedArray()[1]
                    }
                    // The note is refreshed before its name is used to build the resource path.
                    zNoteDataHelper.refreshNote(resource.zNote)

                    val file: String = StorageUtils.getInstance().getResourceFile(
                            resource.zNote.name, resource.name, resource.fileName, extension).absolutePath

                    done = StorageUtils.getInstance().writeResponseBodyToDisk(response.byteStream(), response.contentLength(), file);

                    if (done) {
                        resource.path = file
                        val resourceFile = File(file)
                        val imagePreviewFile = File(file + "_preview")
                        // The preview is scaled to the display size; the last argument is true
                        // only for image/png resources.
                        val previewBitmap = zNoteDataHelper.generateThumbImage(resourceFile, imagePreviewFile,
                                DisplayUtils.getDisplayWidth(NoteBookBaseApplication.getContext(),false), DisplayUtils.getDisplayHeight(NoteBookBaseApplication.getContext()), resource.mimeType == "image/png")
                        // With a bitmap, the preview lives at the resource path plus _preview, and
                        // the bitmap is recycled because only the file is kept; without one, the
                        // original file also serves as the preview.
                        if(previewBitmap != null) {
                            resource.previewPath = "$file" + "_preview"
                            try {
                                previewBitmap.recycle()
                            }catch (ex: Exception){
                                Log.logException(ex)
                            }

                        }else{
                            resource.previewPath = file
                        }

                        // The first image downloaded into a note with no grid snapshot becomes its
                        // grid and both list snapshots, and the note is marked dirty.
                        if (TextUtils.isEmpty(resource.zNote.snapshotSourceForGrid)) {
                            resource.zNote.snapshotSourceForGrid=file
                            resource.zNote.snapshotSourceForListPortrait=file
                            resource.zNote.snapshotSourceForListLandscape=file
                            resource.zNote.setDirty(true);
                        }
                        // The note is saved before the resource, so the snapshot sources are
                        // stored even if saving the resource fails.
                        zNoteDataHelper.saveNote(resource.zNote)
                        zNoteDataHelper.saveResource(resource)


                    }
                } catch (e: Exception) {
                    Log.logException(e)
                    done = false
                }
            }else if(resource != null && (ZResource.isAudio(resource.mimeType))){
                if( response.contentType() != null){
                    val parts = response.contentType().toString().split("/")
                    extension = parts.toTypedArray()[1]
                }
                var file: String
                // For application/octet-stream the extension comes from the resource's own mime
                // type instead, e.g. audio/mpeg gives mpeg.
                if("octet-stream" == extension) {
                    val parts = resource.mimeType.split("/")
                    file = StorageUtils.getInstance().getResourceFile(
                            resource.zNote.name, resource.name, resource.fileName, parts.toTypedArray()[1]).absolutePath
                }
                else if("quicktime" == extension) { //We convert M4A Audio type as quicktime.
                    file = StorageUtils.getInstance().getResourceFile(
                            resource.zNote.name, resource.name, resource.fileName, "m4a").absolutePath
                }
                else {
                    file = StorageUtils.getInstance().getResourceFile(
                            resource.zNote.name, resource.name, resource.fileName, extension).absolutePath
                }
                done = StorageUtils.getInstance().writeResponseBodyToDisk(response.byteStream(), response.contentLength(), file)
                if(done){
                    val retriever= MediaMetadataRetriever()
                    // The duration metadata is read in milliseconds from the written file;
                    // failures are only logged, so the path is still saved and mediaDuration keeps
                    // its previous value.
                    try{
                        retriever.setDataSource(file)
                        if(!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                            val time: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                            val timeInMillisec = time.toLong()
                            resource.mediaDuration = timeInMillisec
                        }
                    } catch (ex: Exception) {
                        Log.logException(ex)
                    } finally {
                        // release has its own catch so a release error cannot escape the finally
                        // block.
                        try {
                            retriever.release()
                        } catch (ex: Exception) {
                            Log.logException(ex)
                        }
                    }
                    resource.path = file
                    zNoteDataHelper.saveResource(resource)
                }
            }else if(whiteBoard != null){
                // Reached when resource is null or is neither image, gif nor audio; in that case a
                // whiteboard takes precedence over the resource.
                done = saveWhiteBoardBitmap(whiteBoard, response)
            } else {
                if( response.contentType() != null){
                    // Parameters after ; are dropped first, e.g. text/html; charset=utf-8 gives
                    // html; the image and audio branches split the raw content type.
                    val parts = response.contentType().toString().substringBefore(";").trim().split("/")
                    extension = parts.toTypedArray()[1]
                }
                var file: String? = ""
                if(resource != null){
                    file = if("octet-stream" == extension) {
                        val parts = resource.mimeType.split("/").toTypedArray()
                        StorageUtils.getInstance().getResourceFile(resource.zNote.name, resource.name, resource.fileName, parts[1]).absolutePath
                    }
                    else {
                        StorageUtils.getInstance().getResourceFile(resource.zNote.name, resource.name, resource.fileName, extension).absolutePath
                    }
                }else if(structuredContent != null){
                    // Structured content without a path gets an OCR HTML file under its linked
                    // resource, named from the downloaded filename; if that resource is not found,
                    // file stays empty.
                    if(TextUtils.isEmpty(structuredContent.path)) {
                        val mResource: ZResource? = zNoteDataHelper.getResourceForId(structuredContent.modelId)
                        mResource?.let {
                            file = StorageUtils.getInstance().getOcrHtmlFile(structuredContent.zNote.name,
                                    mResource.name, filename).absolutePath
                        }
                    }else{
                        // An existing path is overwritten in place.
                        file=structuredContent.path
                    }
                }

                done = StorageUtils.getInstance().writeResponseBodyToDisk(response.byteStream(), response.contentLength(), file)
                var generatePdfPreviewFile: File? = null
                val resourceFile = File(file!!)
                // A PDF preview is made only for a file that exists, belongs to a note of type
                // note/file and is not password protected; it is generated before done is checked
                // but stored only when done.
                if (resourceFile.exists() && resource != null && ZResource.isPdf(resource.mimeType)
                        && zNoteDataHelper.isNoteIsSameNoteTypeByResourceId(resource.id, "note/file")
                        && !ZFileUtils.isPasswordProtectedFile(resourceFile.absolutePath)) {
                    generatePdfPreviewFile = ImageUtil.generatePdfPreview(NoteBookBaseApplication.getContext(), resource.zNote.name, resource.name, resourceFile)
                }

                if (done) {

                    if(resource != null){
                        resource.path = file
                        if (generatePdfPreviewFile != null) {
                            resource.previewPath = generatePdfPreviewFile.absolutePath
                        }

                        // The note is marked dirty and saved for every successful non-image
                        // resource download, not only for PDFs.
                        resource.zNote.setDirty(true)
                        zNoteDataHelper.saveNote(resource.zNote)

                        zNoteDataHelper.saveResource(resource)
                    }else if(structuredContent != null){
                        // After the path is saved, the file is read back to update the linked
                        // resource's view and search data, but only when the path passes
                        // isValidFilePath.
                        structuredContent.path=file
                        zNoteDataHelper.saveZStructureContent(structuredContent)
                        val mResource: ZResource? = zNoteDataHelper.getResourceForId(structuredContent.modelId)
                        mResource?.let {
                            if(isValidFilePath(structuredContent.path)) {
                                zNoteDataHelper.updateViewPojoAndSearchPojo(mResource, StorageUtils.getInstance().readContentFromFile(structuredContent.path))
                            }
                        }
                    }
                }
            }
            return done
        }
    }

    private fun processResource(
        resource: Any?,
        response: ResponseBody?,
        headers: Headers?,
        syncHandler: SyncHandler?,
        syncItem: ZSyncCapsule?,
        zSyncCapsuleHelper: ZSyncCapsuleHelper?
    ): Boolean {
        var zResource : ZResource? = null
        var zStructuredContent : ZStructuredContent? = null
        var zWhiteBoard : ZWhiteBoard? = null
        // At most one of the three locals is set, according to the runtime type; any other type
        // leaves all three null.
        when(resource){
            is ZResource -> {
                zResource = resource
            }
            is ZStructuredContent -> {
                zStructuredContent = resource
            }
            is ZWhiteBoard -> {
                zWhiteBoard = resource
            }
        }
        val status = saveDownloadedResource(zResource,zStructuredContent, zWhiteBoard, headers, response)
        // Structured content is reported as an OCR download keyed by its id, and anything else as
        // a resource download; exceptions here are logged so that notify and resume still run.
        if(zStructuredContent != null){
            try {
                syncItem?.cloudSyncPacket = zSyncCapsuleHelper?.getDownloadFinishedPacket(zStructuredContent.id.toString(), "OPERATION_OCR_DOWNLOAD", "NOTE_IMAGE_EMBED_OCR_HTML")
            }catch (ex: Exception){
                Log.logException(ex)
            }
        }else{
            try {
                syncItem?.cloudSyncPacket = zSyncCapsuleHelper?.getDownloadFinishedPacket(zResource!!.id.toString(), "DOWNLOAD", "RESOURCE")
            }catch (ex: Exception){
                Log.logException(ex)
            }
        }
        // notify and then resume run after every save, whatever its result.
        syncHandler?.notify(syncItem)
        syncHandler?.resume(syncItem,false)
        return status
    }

    /**
     * Synchronous overload: does the work on the caller's thread and returns the save status
     * directly.
     */
    fun handle(
        resource: Any,
        response: ResponseBody?,
        headers: Headers?,
        syncHandler: SyncHandler?,
        syncItem: ZSyncCapsule?,
        zSyncCapsuleHelper: ZSyncCapsuleHelper?
    ): Boolean { return processResource(resource, response, headers, syncHandler, syncItem, zSyncCapsuleHelper) }

    /**
     * Stays null until setExecutor is called; while null, the callback overload runs
     * synchronously.
     */
    private var executor: ThreadPoolExecutor? = null

    fun setExecutor(executor: ThreadPoolExecutor?) {
        this.executor = executor
    }

    fun handle(
        resource: Any,
        response: ResponseBody?,
        headers: Headers?,
        syncHandler: SyncHandler?,
        syncItem: ZSyncCapsule?,
        zSyncCapsuleHelper: ZSyncCapsuleHelper?, onSuccess: (Boolean) -> Unit
    ) {
        // With an executor, the work and onSuccess run on a pool thread and this returns at once;
        // otherwise both run on the caller's thread. onSuccess receives false as well as true.
        if(executor != null){
            executor!!.execute{
                val status = processResource(resource, response, headers, syncHandler, syncItem, zSyncCapsuleHelper)
                onSuccess(status)
            }
        }else {
            val status = processResource(resource, response, headers, syncHandler, syncItem, zSyncCapsuleHelper)
            onSuccess(status)
        }
    }
}
