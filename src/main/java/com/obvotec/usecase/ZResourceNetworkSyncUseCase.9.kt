package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import java.io.File

/**
 * Maps a sync model id to local note, resource and structured-content records, answering the
 * adapter with paths, ids and flags.
 */
class ZResourceNetworkSyncUseCase(val userRepo: UserDBRepoHelper,
                                  val zStructuredContentUseCase: ZStructuredContentUseCase,
                                  val zResourceUseCase: ZResourceUseCase,
                                  val zEntityUCHelper: ZEntityUCHelper) : ResourceNetworkSyncAdapter() {

    override suspend fun getFilePathForDownloadHtml(modelId: Long): String? {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null;
        try {
            // The path is built under the temporary folder from the note name plus "_ofc"; a
            // storage failure is logged and gives null.
            return StorageUtils.getInstance().getTemporaryStorageFolderPath() + File.separator + zNote.name + "_ofc"
        } catch (e: Exception) {
            Log.logException(e);
        }
        return null;
    }

    override suspend fun getFilePathForDownloadResource(modelId: Long): String? {
        try {
            val zResource = zResourceUseCase.getResourceById(modelId)
            if(zResource != null) {
                return storageUtils.getResourceFile(zResource.zNote.name, zResource.name, zResource.fileName).absolutePath
            } else {
                // Not a resource: fall back to the structured content with the same id
                val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
                return if(zStructuredContent != null) {
                    storageUtils.getOcrHtmlFile(zStructuredContent.zNote.name, zStructuredContent.name, StorageUtils.getFileName()).absolutePath
                } else null
            }
        } catch (e: Exception) {
            Log.e("SYNC_TEST", "getFilePathForDownloadResource exception: $e")
        }
        return null;
    }

    override suspend fun getFilePathForDownloadThumbnail(modelId: Long): String? {
        try {
            val zResource = zResourceUseCase.getResourceById(modelId)
            var filePath : String? = null
            if(zResource != null) {
                // Returns null when no resource has this id; any exception while building the path
                // is logged and also yields null.
                val split = zResource.fileName.split('.')
                // Takes the second dot-separated part as the extension, so "scan.png" gives "png"
                // and "a.b.png" gives "b"; a name without a dot falls back to "jpg".
                val extn = if(split.size > 1) split[1] else "jpg"
                filePath = storageUtils.getThumbFile(zResource.zNote.name, zResource.name, extn).absolutePath
            }
            return filePath
        } catch (e: Exception) {
            Log.e("SYNC_TEST", "getFilePathForDownloadThumbnail exception: $e")
        }
        return null;
    }

    override suspend fun getFilePathForOcrResource(modelId: Long): String? {
        val zResource = zStructuredContentUseCase.getStructreContentById(modelId)
        // Returns the stored path of a structured content with this id; nothing here checks that
        // the file exists.
        return zResource?.path;
    }

    override suspend fun getIsNoteCardSharedWithMeFromResourceId(modelId: Long): Boolean? {
        Log.e("SYNC_TEST", "getIsNoteCardSharedWithMeFromResourceId: $modelId")
        val zresource = zResourceUseCase.getResourceById(modelId)
        // Stays null when the resource is missing or has no note id, so callers can tell "unknown"
        // from "not shared".
        var result : Boolean? = null
        if(zresource != null) {
            zresource.noteId?.let {
                result = zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(it)
            }
        }
        return result;
    }

    override suspend fun getIsTypeFile(modelId: Long): Boolean? {
        val zResource = zResourceUseCase.getResourceById(modelId)
        val type = zResource?.zNote?.zNoteTypeTemplate?.type
        // False, never null, when the resource, its note or its template is missing, because null
        // equals neither type string.
        return (type == "note/file" || type == "note/video")
    }

    override suspend fun getMimeTypeForResource(modelId: Long): String? {
        val zResource = zResourceUseCase.getResourceById(modelId)
        // An unknown resource or a null mime type yields an empty string, never null.
        return zResource?.mimeType ?: ""
    }

    override suspend fun getNoteBookIdFromResource(modelId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        // An unknown resource or a notebook without a remote id yields an empty string here,
        // unlike the structured-content lookup below, which returns null.
        return zResource?.zNote?.zNotebook?.remoteId ?: ""
    }

    override suspend fun getNoteBookIdFromStructureContent(modelId: Long): String? {
        val content = zStructuredContentUseCase.getStructreContentById(modelId)
        return content?.zNote?.zNotebook?.remoteId ?: null
    }

    override suspend fun getNoteCardIdFromResource(modelId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        return zResource?.zNote?.remoteId
    }

    override suspend fun getNoteCardModelIdFromResource(modelId: Long): Long? {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        return zResource?.zNote?.id;
    }
}
