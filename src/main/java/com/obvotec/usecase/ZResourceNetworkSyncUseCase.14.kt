package com.obvotec.usecase

import android.text.TextUtils
import com.obvotec.helper.ContentUtil
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.helper.getSyncCapsule
import java.io.File
import java.net.HttpURLConnection

/**
 * Sync callbacks for resource upload and shared-resource creation. Each success path updates the
 * local resource and its note, then queues the follow-up sync for that note.
 */
class ZResourceNetworkSyncUseCase(val userRepo: UserDBRepoHelper,
                                  val zNoteUseCase: ZNoteUseCase,
                                  val zStructuredContentUseCase: ZStructuredContentUseCase,
                                  val zResourceUseCase: ZResourceUseCase,
                                  val zEntityUCHelper: ZEntityUCHelper,
                                  val userPreferences: ZUserPreferencesUseCase) : ResourceNetworkSyncAdapter() {

    override suspend fun resourceUploadedSuccess(modelId: Long, successResponse: SuccessResponse) {
        // Partial-progress callbacks come through here too. Nothing is persisted until the
        // transfer is complete, so a resource is never marked synced halfway.
        if (!successResponse.isTransferCompleted()) {
            return
        }
        Log.d("SYNC_TEST", "resourceUploadedSuccess: " + successResponse.isTransferCompleted())
        Log.d("SYNC_TEST", "resourceUploadedSuccess: remote id for "+modelId+" is "+(successResponse.response as UploadResourceResponse).resourceId)

        val response = successResponse.response as UploadResourceResponse
        val resourceDB = zResourceUseCase.getResourceById(modelId)?: return
        resourceDB.constructiveSyncStatus = 19
        resourceDB.remoteId = response.resourceId
        // When the server reports a different format, the type derived from the local file
        // extension wins. The server's format is used only when the extension gives no known type.
        if (response.format != resourceDB.mimeType) {
            var mimeType: String? = null
            resourceDB.path?.let {
                val fileExtension = StorageUtils.getExtensionFromPath(it)
                mimeType = ZResourceExtension.getMimeTypeForExtension(fileExtension ?: "", "createResource")
            }
            if (mimeType != null && mimeType!!.isNotEmpty()) {
                resourceDB.mimeType = mimeType
            } else {
                resourceDB.mimeType = response.format
            }
        }

        // The count matches on note id and name. With no note, id 0 is used, and with no name, an
        // empty name.
        val resCount = userRepo.getZResourceRepo().getByNoteIdAndName(resourceDB.zNote?.id?:0, resourceDB.name?: "").size

        val noteDb = resourceDB.zNote
        val noteType = noteDb?.zNoteTypeTemplate?.type
        // Only a file or video resource that is alone under its name in the note gets version 2.0
        if (resCount == 1) {
            when {
                noteType == "note/file" -> {
                    resourceDB.version = "2.0"
                }
                noteType == "note/video" -> {
                    resourceDB.version = "2.0"
                }
            }
        }

        // The note is marked dirty before the resource is saved, so the note change is pushed
        // along with the new remote id.
        noteDb.setDirty(true)
        zResourceUseCase.saveResource(resourceDB)

        resourceDB.zNote?.let {
            ContentUtil.setNoteStatusAndFav(it, 19)
        }
        resourceDB.zNote?.let {
            zNoteUseCase.saveNote(it)
        }

        val noteId = resourceDB.zNote?.id
        // Mixed and checklist notes hold resources inside their content, so the whole note is
        // pushed. Every other type only needs its note record updated.
        if (noteType != "note/mixed" && noteType != "note/checklist") {
            noteId?.let {
                syncManager.updateNote(it, null, TableColumnValues.UDStatus.DOWNLOAD)
            }
        } else {
            noteId?.let {
                syncManager.pushNote(it, null, TableColumnValues.UDStatus.DOWNLOAD)
            }
        }


        val resId = resourceDB.id
        // An audio note with an offline transcript file on disk gets that transcript uploaded once
        // its resource has a remote id. Without the file, nothing is queued.
        if (noteType == "note/audio" && resId != null) {
            val zStructuredContent = zStructuredContentUseCase.getStructuredContentForResource(2L, resId, "TRANSCRIPT_JSON")
            if (zStructuredContent != null && ! TextUtils.isEmpty(zStructuredContent.path) && File(zStructuredContent.path).exists()) {
                syncManager.uploadOfflineTranscript(resId)
            }
        }
        ContentUtil.setLocalSyncTimeForSpace(userPreferences, CommonUtil)
    }

    override suspend fun thumbnailDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "thumbnailDownloadedFailure: "+errorResponse.message)
    }

    override suspend fun sharedResourceCreatedSuccess(modelId: Long, successResponse: SuccessResponse) {
        if (!successResponse.isTransferCompleted()) {
            return
        }
        val response = successResponse.response as ResourceResponse
        Log.d("SYNC_TEST", "sharedResourceCreatedSuccess for modelId: $modelId")
        val resourceDB = zEntityUCHelper.zResourceUseCase.getResourceById(modelId) ?: return
        // Only HTTP 201 counts as created. Any other code, even another 2xx, sets the resource
        // back to status 2 and stops, so the note is left untouched.
        when (response.code) {
            HttpURLConnection.HTTP_CREATED -> {
                resourceDB.constructiveSyncStatus = 19
                resourceDB.remoteId = response.resourceId
                val typeView = resourceDB.zNote.zNoteTypeTemplate.type
                if (typeView == "note/file" || typeView == "note/video") {
                    // For file and video notes, every note still in status 1701 is reset to 0, not
                    // just the note that owns this resource.
                    val notesInProgress = zEntityUCHelper.zNoteUseCase.getNotesWithStatus(1701)
                    notesInProgress?.forEach {
                        it.status = 0
                        zEntityUCHelper.zNoteUseCase.saveNote(it)
                    }
                }
                // TODO: Update Content Item
            }
            else -> {
                resourceDB.constructiveSyncStatus = 2
                zEntityUCHelper.zResourceUseCase.saveResource(resourceDB)
                return
            }
        }
        if (response.format != resourceDB.mimeType) {
            val fileExtension = StorageUtils.getExtensionFromPath(resourceDB.path)
            val mimeType = ZResource.getMimeTypeForExtension(fileExtension, "createResource")
            if (mimeType != null && mimeType.isNotEmpty()) {
                resourceDB.mimeType = mimeType
            } else {
                resourceDB.mimeType = response.format
            }
        }
        // Unlike the upload path, version 2.0 here does not depend on the note type. It only
        // requires the name to be unique within the note.
        val resCount = zEntityUCHelper.zResourceUseCase.getResourceCountForName(resourceDB.name, resourceDB.zNote.id)
        if (resCount == 1) {
            resourceDB.version = "2.0"
        }
        zEntityUCHelper.zResourceUseCase.saveResource(resourceDB)
        val noteId: Long? = resourceDB.zNote.id
        noteId?.let {
            // The note is reloaded by id before its status is set, so the save starts from the
            // stored note rather than the copy held by the resource.
            zEntityUCHelper.zNoteUseCase.getNoteForId(it)?.let {
                ContentUtil.setNoteStatusAndFav(it, 4)
                zEntityUCHelper.zNoteUseCase.saveNote(it)
            }
            // The follow-up sync item is queued even when the note can no longer be found locally.
            syncManager.addNewSyncItem(getSyncCapsule(350L, it))
        }
        // TODO: update local sync time
    }

    override suspend fun sharedResourceDetailFetchedFailure(modelId: Long, errorResponse: ErrorResponse) {
        TODO("Not yet implemented")
    }

    override suspend fun sharedResourceDetailFetchedSuccess(modelId: Long, response: SuccessResponse) {
        TODO("Not yet implemented")
    }

    override suspend fun sharedResourceCreatedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "sharedResourceCreatedFailure: "+errorResponse.message)
    }

    /**
     * The status is written straight to storage for the given model id. Nothing is read or checked
     * first.
     */
    override suspend fun setResourceStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zResourceUseCase.setStatus(status, modelId)
    }

}
