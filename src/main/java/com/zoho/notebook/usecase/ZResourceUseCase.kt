/*
 * Reads, builds, saves and deletes note attachment records through the user database's resource
 * repository, and prepares the files, previews and transcript entries that go with them. Some
 * lookups switch to Dispatchers.IO, while others run on the caller's dispatcher or thread. Every
 * builder here (saveFileResource, addResource, createResource, addAudioResource,
 * addSketchResource) fills a fresh ZResource and hands it to saveResource. saveResource fills
 * unset fields with defaults and keeps the stored remoteId before calling insertOrUpdate.
 * saveFileResource first copies the source file into note storage and makes a preview for PDFs and
 * videos.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.StaticUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.helper.copyFileStream
import com.zoho.notebook.usecase.helper.generateVideoThumbnail
import com.zoho.notebook.usecase.helper.getMimeType
import com.zoho.notebook.usecase.helper.isPasswordProtectedFile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt injects the application context here, but saveFileResource takes its own Context argument
 * and passes that one to the PDF preview generator.
 */
class ZResourceUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    val userRepo: UserDBRepoHelper,
    private val appPreferences: AppPreferences
) : BaseUseCase() {
    override fun updateQuery(query: String) {
    }

    /**
     * Switches to Dispatchers.IO and returns the repository's result as is, including null.
     */
    suspend fun getResourceById(resourceId: Long): ZResource? = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getById(resourceId)
    }

    /**
     * Runs the same getByNoteId query as getByNoteId below, so both return the same list.
     */
    suspend fun getCurrentResourceForNoteId(noteId: Long): List<ZResource> = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getByNoteId(noteId)
    }

    suspend fun getByNoteId(noteId: Long): List<ZResource> = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getByNoteId(noteId)
    }

    suspend fun getResourceByUploadId(uploadId: String): ZResource? = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getByUploadId(uploadId)
    }

    suspend fun getResourceByRemoteId(remoteId: String): ZResource? = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getByRemoteId(remoteId)
    }

    suspend fun getResourceByNameAndNoteId(noteId: Long, resourceName: String) = withContext(Dispatchers.IO) {
        return@withContext userRepo.zResourceRepo.getByNoteIdAndName(noteId, resourceName)
    }

    /**
     * Versions are compared as strings, with null treated as "" so it sorts first. For example,
     * "10" sorts before "9". This query does not switch dispatcher.
     */
    suspend fun getAllResourcesForName(name: String, noteId: Long): List<ZResource> {
        val resourceList = userRepo.zResourceRepo.getByNoteIdAndName(noteId, name)
        return resourceList.sortedBy { it.version ?: "" }
    }

    /**
     * Unlike getResourceById, this lookup stays on the caller's dispatcher.
     */
    suspend fun getResourceByName(imageId: String, noteId: Long): ZResource? {
        return userRepo.zResourceRepo.getResourceByName(imageId, noteId)
    }

    /**
     * Not suspending, so the note helper query runs on whatever thread calls it.
     */
    fun isNoteIsSameNoteTypeByResourceId(modelId: Long, noteType: String): Boolean {
        return userRepo.userDbHelper.zNoteDataHelper.isNoteIsSameNoteTypeByResourceId(modelId, noteType)
    }

    suspend fun deleteResource(resource: ZResource) {
        withContext(Dispatchers.IO) {
            userRepo.zResourceRepo.delete(resource)
        }
    }

    /**
     * A null id returns null without a query, while a null name is passed through to the helper.
     */
    fun getResourceCountForName(name: String?, id: Long?): Int? {
        id?.let {
            return userRepo.userDbHelper.zNoteDataHelper.getResourceCountForName(name, id)
        }
        return null
    }

    suspend fun saveResource(resource: ZResource): Long {
        // The stored row is read only for an id that is neither null nor 0, so a new resource gets
        // no remoteId or other fields carried over.
        val oldModel = if(resource.id != null && resource.id != 0L) getResourceById(resource.id!!) else null
        // Runs before the fileName default below, so a derived fileName is built from a non-empty
        // name.
        if(TextUtils.isEmpty(resource.name)) {
            resource.name = StorageUtils.getFileName()
        }

        if(resource.noteId == null) {
            resource.noteId = resource.noteId
        }

        if (resource.removed == null) {
            resource.removed = false
        }

        if (resource.deservedFeaturePoked == null) {
            resource.deservedFeaturePoked = false
        }

        // Both sync statuses and the status default to the same values that createResource sets
        // explicitly, so an unset field and a createResource row end up alike.
        if (resource.constructiveSyncStatus == null) {
            resource.constructiveSyncStatus = 19
        }

        if (resource.destructiveSyncStatus == null) {
            resource.destructiveSyncStatus = 19
        }
        if (resource.imageHeight == null) {
            resource.imageHeight = 0
        }
        if (resource.imageWidth == null) {
            resource.imageWidth = 0
        }
        if (resource.status == null) {
            resource.status = 8004
        }
        if (resource.order == null) {
            resource.order = 0
        }
        if (resource.mediaDuration == null) {
            resource.mediaDuration = 0L
        }
        // An empty fileName becomes name + "." + ZResource.getExtension(mimeType). For name "abc",
        // that is "abc." followed by whatever extension that call returns.
        if (TextUtils.isEmpty(resource.fileName)) {
            resource.fileName = resource.name + "." + ZResource.getExtension(resource.mimeType)
        }
        // The size is recomputed from disk only when it is exactly 0 and the path is valid. A null
        // fileSize stays null because let is skipped.
        resource.fileSize?.let {
            if (it == 0L && isValidFilePath(resource.path)) {
                val file = File(resource.path)
                resource.fileSize = file.length()
            }
        }

        // Saving an object that lacks a remoteId would otherwise write an empty one over the id
        // the stored row already has.
        if(oldModel != null) {
            if(!TextUtils.isEmpty(oldModel.remoteId) && TextUtils.isEmpty(resource.remoteId)) {
                resource.remoteId = oldModel.remoteId
            }
        }

        val id = userRepo.zResourceRepo.insertOrUpdate(resource)

        // These copies run after insertOrUpdate, so originalResourceId and resourceType taken from
        // the old row reach the caller's object but not this write.
        if(resource.originalResourceId == null && oldModel?.originalResourceId != null){
            resource.originalResourceId = oldModel?.originalResourceId
        }

        if(resource.resourceType == null && oldModel?.resourceType != null) {
            resource.resourceType = oldModel?.resourceType
        }

        return id

    }

    /**
     * Points all three note snapshot fields at the resource preview. The note's sync status is
     * changed only while it has no remoteId, and the note itself is not saved here.
     */
    fun setImageResource(noteObj: ZNote, imageResource: ZResource) {
        noteObj.snapshotSourceForGrid = imageResource.previewPath
        noteObj.snapshotSourceForListPortrait = imageResource.previewPath
        noteObj.snapshotSourceForListLandscape = imageResource.previewPath
        if (TextUtils.isEmpty(noteObj.remoteId)) {
            noteObj.constructiveSyncStatus = 2
        }
    }

    /**
     * The status is written without a dispatcher switch.
     */
    suspend fun setStatus(status: Int, modelId: Long) {
        userRepo.zResourceRepo.setStatus(status, modelId)
    }

    suspend fun saveFileResource(
        noteObj: ZNote, order: Int, mFilePath: String, mFileName: String? = "",
        context: Context
    ): ZResource {
        var previewFile: File? = null
        val resource = ZResource()
        // The generated name also keys the PDF preview or video thumbnail file made below.
        resource.name = StorageUtils.getFileName()
        val sourceFileOfResInSystem =
            File(mFilePath)
        val mimeType =
            getMimeType(sourceFileOfResInSystem)
        var fileName = mFileName
        // The fallback is the text after the last "/", so "/sdcard/docs/a.pdf" gives "a.pdf". With
        // no slash, lastIndexOf returns -1, so the whole path is kept.
        if (TextUtils.isEmpty(fileName)) {
            fileName = mFilePath.substring(mFilePath.lastIndexOf("/") + 1)
        }
        val needPath =
            CommonUtils.getValidFileName(fileName ?: "")
        val fileCardPath = StorageUtils.getInstance().getFileCardPath(
            noteObj.name,
            needPath
        )
        // An IOException from the copy or the preview is only logged. The resource is still saved
        // with fileCardPath as its path and a size read from whatever exists there.
        try {
            copyFileStream(sourceFileOfResInSystem, fileCardPath)
            if (fileCardPath.exists()) {
                // PDFs get a preview only when they are not password protected, and videos get a
                // thumbnail. Other types get no previewPath. For a PDF, a null note name throws at
                // the !! below.
                if (ZResource.isPdf(mimeType) && !isPasswordProtectedFile(
                        fileCardPath.absolutePath
                    )
                ) {
                    previewFile = ImageUtil.generatePdfPreview(
                        context,
                        noteObj.name!!,
                        resource.name,
                        fileCardPath
                    )
                } else {
                    if (ZResource.isVideo(mimeType ?: "")) {
                        previewFile = generateVideoThumbnail(
                            fileCardPath.absolutePath,
                            noteObj.name ?: "",
                            resource.name
                        )
                    }
                }
            }
        } catch (e: IOException) {
            Log.logException(e)
        }
        resource.path = fileCardPath.absolutePath
        previewFile?.let {
            resource.previewPath = it.absolutePath
        }
        resource.constructiveSyncStatus =
            2
        resource.noteId = (noteObj.id)
        resource.mimeType = mimeType
        // The size is taken from the copied file, not from the source path.
        resource.fileSize = Utils.getFileSizeInBytes(fileCardPath)
        resource.status = 8002
        resource.order = order
        resource.fileName = fileName
        saveResource(resource)
        return resource

    }

    /**
     * The record points at fileString, but its size is read from the Uri's path, and the MIME type
     * comes from the Uri.
     */
    suspend fun addResource(uri: Uri, fileString: String, zNote: ZNote): ZResource {
        val res = ZResource()
        res.noteId = zNote.id
        res.path = fileString
        res.name = StorageUtils.getFileName()
        res.fileName = StorageUtils.getFileName()
        res.mimeType = StorageUtils.getMimeTypeByUri(uri)
        res.fileSize = StorageUtils.getFileSize(uri.path)
        res.order = 1
        res.status = 8002
        res.constructiveSyncStatus = 2
        res.deservedFeaturePoked = true
        saveResource(res)
        return res
    }

    /**
     * Only the zNote object is attached here. noteId is left unset, and saveResource's noteId step
     * does not fill it.
     */
    suspend fun createResource(url: String?, note: ZNote?): ZResource {
        val resource = ZResource()
        resource.name = StorageUtils.getFileName()
        resource.constructiveSyncStatus = 19
        resource.status = 8004
        resource.zNote = note
        resource.url = url
        saveResource(resource)
        return resource
    }

    /**
     * After saving, noteObj.resources is replaced by a list holding only this resource, so the
     * note's in-memory list loses any earlier entries.
     */
    suspend fun addAudioResource(
        audioFileName: String?, name: String?, duration: Long,
        noteObj: ZNote,
    ): ZResource {
        val resources: ArrayList<ZResource?> = ArrayList<ZResource?>()
        val resource = ZResource()
        resource.constructiveSyncStatus = 2
        resource.noteId = noteObj.id
        resource.status = 8002
        resource.path = audioFileName
        resource.mediaDuration = duration
        resource.mimeType = "audio/m4a"
        resource.deservedFeaturePoked = true
        resource.name = name
        resource.order = 1
        saveResource(resource)

        resources.add(resource)
        noteObj.resources = resources
        return resource
    }

    /**
     * No MIME type is set, so the fileName default in saveResource is built from a null mimeType.
     * noteObj.resources is replaced the same way as in addAudioResource.
     */
    suspend fun addSketchResource(sketchFileName: String?, noteObj: ZNote): ZResource {
        val resources: ArrayList<ZResource> = ArrayList<ZResource>()
        val resource = ZResource()
        resource.constructiveSyncStatus = 2
        resource.noteId = noteObj.id
        resource.status = 8002
        resource.path = sketchFileName
        resource.deservedFeaturePoked = true
        resource.name = StorageUtils.getFileName()
        resource.order = 1
        saveResource(
            resource
        )

        resources.add(resource)
        noteObj.resources = resources
        return resource
    }

    /**
     * A null argument does nothing. The folder storagePath/noteName/name is deleted only when
     * noteName is set, but the database row is deleted in either case.
     */
    suspend fun removeResource(imageRes: ZResource?) {
        if (imageRes != null) {
            if (imageRes.noteName != null) {
                StaticUtils.deleteDirectory(
                    StorageUtils.getInstance().storagePath
                            + File.separator
                            + imageRes.noteName
                            + File.separator
                            + imageRes.name
                )
            }
            userRepo.zResourceRepo.delete(imageRes)
        }
    }

    suspend fun createStructureContentForTranscript(zResource: ZResource, zNote: ZNote, syncHandle: (Long) -> Unit) {
        // Returns early when the note has no template or its type is not one of the five listed
        // note types.
        val template = zNote?.zNoteTypeTemplate ?: return
        if(template?.type != "note/audio" && template?.type != "note/mixed" &&
            template?.type != "note/text" && template?.type != "note/video" &&
            template?.type != "note/file") return
        val tempFileName = StorageUtils.getFileName()
        val transcriptPath = StorageUtils.getInstance().getTranscriptFile(zNote?.name, zResource?.name, tempFileName)
        // Looks up an existing TRANSCRIPT_JSON entry of model type 2 for this resource. A null
        // resource id skips the lookup, so a new ZStructuredContent is used.
        val structureContent = zResource?.id?.let {
            userRepo.zStructuredContentRepo.getStructuredContentForResource(
                2L,
                it,
                "TRANSCRIPT_JSON")
        }
        val model = structureContent?: ZStructuredContent()
        // The entry is left alone when its status is 8002 or its path points to an existing file.
        // For example, a row with status 8004 and a missing file is rewritten with the new
        // transcript path, and syncHandle gets its id.
        if(!(model?.status == 8002 ||
                    (isValidFilePath(model.path) && File(model?.path).exists()))) {
            model.path = transcriptPath.absolutePath
            model.structureType = "TRANSCRIPT_JSON"
            model.modelId = zResource.id
            model.noteId = zNote?.id
            model.status = 8004
            model.modelType = 2L
            val id = userRepo.zStructuredContentRepo.insertOrUpdate(model)
            syncHandle?.invoke(id)
        }
    }

    /**
     * Same as the six-argument overload with forceToGenerate set to false.
     */
    fun generateThumbImage(originalFile: File, thumbImageFile: File,
                           samplingWidth: Int, samplingHeight: Int, isPng: Boolean): Bitmap? {
        return generateThumbImage(originalFile, thumbImageFile, samplingWidth, samplingHeight, isPng, false)
    }

    /**
     * Returns null when the original file is missing or decoding fails. Because bm is set before
     * the write, a write failure is logged and the decoded bitmap is still returned.
     */
    fun generateThumbImage(originalFile: File, thumbImageFile: File,
                           samplingWidth: Int, samplingHeight: Int, isPng: Boolean, forceToGenerate: Boolean): Bitmap? {
        var bm: Bitmap? = null
        try {
            if (originalFile.exists()) {
                bm = ImageUtil.decodeBitmapFromPath(originalFile.absolutePath,
                    samplingWidth, samplingHeight, false, forceToGenerate)
                if (bm != null) {
                    if (isPng) {
                        StorageUtils.getInstance().writePngImage(thumbImageFile, bm)
                    } else {
                        StorageUtils.getInstance().writeImage(thumbImageFile, bm)
                    }
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return bm
    }

    /**
     * Same repository delete as deleteResource, but without switching to Dispatchers.IO.
     */
    suspend fun delete(zResource: ZResource) {
        userRepo.zResourceRepo.delete(zResource)
    }
}
