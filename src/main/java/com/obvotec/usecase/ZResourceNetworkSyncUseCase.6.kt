package com.obvotec.usecase

import android.content.Context
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ZResourceNetworkSyncUseCase(
        val context: Context,
        val userRepo: UserDBRepoHelper,
        val zNoteUseCase: ZNoteUseCase,
        val zResourceUseCase: ZResourceUseCase,
        val zEntityUCHelper: ZEntityUCHelper,
        val userPreferences: ZUserPreferencesUseCase
) : ResourceNetworkSyncAdapter() {
    // INFO: This method will check with Local db before download a resource from the server.
    override suspend fun downloadResourceFromUDServerPreCondition(
       syncItem: SYNC_CAPSULE,
       success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit): Boolean {
        // The return value means "go ahead and download". Every path that returns false has
        // already called success or error, so the caller only needs to act on true.
        val resourceId = syncItem.model_id
        val zResource = zResourceUseCase.getResourceById(resourceId)
        // The resource row is gone locally, so this is reported as an error rather than silently
        // dropped.
        if (zResource == null) {
            Log.d("SYNC_TEST", "downloadResourceFromUDServerPreCondition: zResource is null")
            error(syncItem)
            return false
        }
        // The note was removed locally, so there is nothing to attach the file to. Reporting
        // success takes the item out of the queue without downloading.
        if (!userRepo.userDbHelper.zNoteDataHelper.isNotePresent(zResource.noteId)) {
            Log.d("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Note is null")
            success(syncItem)
            return false
        }
        // A resource with no remote id but with a URL is fetched by URL instead. A separate
        // download is queued and this item is closed as handled.
        if (zResource.remoteId.isNullOrEmpty() && !zResource.url.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource ID is empty, but URL based resource")
            syncManager.downloadUrl(zResource.id, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD)
            success(syncItem)
            return false
        }
        // With no remote id there is nothing to download. If the resource is not URL-based and its
        // note is trashed, the note detail is refetched at IMMEDIATE priority.
        if (zResource.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource ID is empty")
            if (!ZResourceExtension.isUrl(zResource)) {
                if (zNoteUseCase.isNoteTrashed(zResource.noteId)) {
                    syncManager.getNoteDetail(zResource.noteId,
                        DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            success(syncItem)
            return false
        }
        // If the parent note has no remote id yet, the download cannot be addressed on the server.
        // This is an error so the item can be retried later.
        if (userRepo.userDbHelper.zNoteDataHelper.getRemoteIdForNote(zResource.noteId).isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNote ID is empty")
            error(syncItem)
            return false
        }
        // Trashed notes do not need their files, so the item is closed without downloading.
        if (userRepo.userDbHelper.zNoteDataHelper.isNoteTrashed(zResource.noteId)) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNote is trashed")
            success(syncItem)
            return false
        }
        val zNoteBookId = userRepo.userDbHelper.zNoteDataHelper.getNoteBookIdByNoteId(zResource.noteId)
        // A notebook id of zero or less means no notebook was found for the note.
        if (zNoteBookId <= 0) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNoteBook ID is empty")
            success(syncItem)
            return false
        }
        // Unlike a missing notebook, a notebook without a remote id is reported as an error, not
        // success.
        if (userRepo.userDbHelper.zNoteDataHelper.getRemoteIdForNotebook(zNoteBookId).isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNoteBook remote ID is empty")
            error(syncItem)
            return false
        }
        // This status value marks the file as already stored locally, so it is not downloaded
        // again.
        if (zResource.status != null && zResource.status == 8002) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource already downloaded.")
            success(syncItem)
            return false
        }
        // The Wi-Fi-only preference is checked after all the database checks. A download skipped
        // off Wi-Fi is reported as an error, while the earlier "nothing to do" cases report
        // success.
        if (ZResource.isImage(zResource.mimeType) && !userPreferences.userPreferences.isDownloadPhotoOnWifi) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, photo download skipped.")
                error(syncItem)
                return false
            }
        } else if (ZResource.isAudio(zResource.mimeType) && !userPreferences.userPreferences.isDownloadPhotoOnWifi) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, audio download skipped.")
                error(syncItem)
                return false
            }
        } else if (!ZResource.isImage(zResource.mimeType)
            && !ZResource.isAudio(zResource.mimeType)
            && !ZResource.isSupportedMimeType(zResource.mimeType) && !userPreferences.userPreferences.isDownloadPhotoOnWifi) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, file download skipped.")
                error(syncItem)
                return false
            }
        }
        return true
    }

    override suspend fun downloadResourceVersionFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "downloadResourceVersionFailure: ${errorResponse}")
    }

    /**
     * This method is used to write the resource on to local cache
     */
    override suspend fun downloadResourceVersionSuccess(modelId: Long, response: SuccessResponse) {
        // Until the transfer completes, only progress is logged and nothing is written to disk.
        if (response.isTransferCompleted) {
            Log.d("SYNC_TEST", "downloadResourceVersionSuccess for modelId: $modelId")
            val path: String
            // Any content type containing "image" is stored here. PNG keeps its own format and
            // every other image type is written as a JPG file.
            if (response.contentType?.contentType?.contains("image") == true) {
                path = if (response.contentType?.contentType?.equals("image/png".toMediaTypeOrNull()) == true) {
                    getStorageUtils().getPNGResourceFile(
                        StorageUtils.getFileName().plus("_temp"),
                        StorageUtils.getFileName().plus("_temp")
                    ).absolutePath
                } else {
                    getStorageUtils().getJPGResourceFile(
                        StorageUtils.getFileName().plus("_temp"),
                        StorageUtils.getFileName().plus("_temp")
                    ).absolutePath
                }
                // The response body is assumed to be a ByteReadChannel; any other type fails this
                // cast.
                getStorageUtils().writeImage(
                    (response.response as ByteReadChannel).toInputStream(), path, {})
                // generate thumbnail
                if (response.contentType?.contentType?.equals("image/png".toMediaTypeOrNull()) == true) {
                    zEntityUCHelper.zResourceUseCase.generateThumbImage(
                        File(path),
                        File("${path}_preview.png"),
                        DisplayUtils.getDisplayWidth(context, false),
                        DisplayUtils.getDisplayHeight(context), true)
                } else {
                    zEntityUCHelper.zResourceUseCase.generateThumbImage(
                        File(path),
                        File("${path}_preview.jpg"),
                        DisplayUtils.getDisplayWidth(context, false),
                        DisplayUtils.getDisplayHeight(context), true)
                }
            } else {
                when {
                    // Both m4a audio and mp4 video are stored through the M4A file helper.
                    response.contentType?.contentType?.equals("audio/m4a".toMediaTypeOrNull()) == true
                            || response.contentType?.contentType?.equals("video/mp4".toMediaTypeOrNull()) == true -> {
                        path = getStorageUtils().getM4AFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    response.contentType?.contentType?.equals("audio/mp3".toMediaTypeOrNull()) == true -> {
                        path = getStorageUtils().getMP3File(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    response.contentType?.contentType?.equals("audio/mpeg".toMediaTypeOrNull()) == true -> {
                        path = getStorageUtils().getMPEGFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    // QuickTime video is stored through the 3gp file helper.
                    response.contentType?.contentType?.equals("video/quicktime".toMediaTypeOrNull()) == true -> {
                        path = getStorageUtils().get3gpFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    else -> {
                        // The extension is the subtype after the slash, so "application/pdf" gives
                        // "pdf". The code expects a "type/subtype" string. A value with nothing
                        // after the slash leaves fewer than two parts, and get(1) would throw.
                        val extension: String = response.contentType?.contentType.toString()
                            .split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray().get(1)
                        path = getStorageUtils().getResourceFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp"),
                            extension
                        ).absolutePath
                    }
                }
                // Non-image files use the same stream writer as images, with no thumbnail
                // generated.
                getStorageUtils().writeImage((response.response as ByteReadChannel).toInputStream(),
                    path
                ) {}
            }
        } else {
            LogUtil.progressLog(response.progress, modelId, "Resource")
        }
    }

    override suspend fun downloadServerDomainFetchFailure(errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "downloadServerDomainFetchFailure: ${errorResponse}")
    }
}
