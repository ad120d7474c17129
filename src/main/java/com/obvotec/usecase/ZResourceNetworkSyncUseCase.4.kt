package com.obvotec.usecase

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData
import java.io.File

/**
 * Pre-checks and builds requests for shared resource creation; each guard ends in one success or
 * error callback, except when the file exists at the path.
 */
class ZResourceNetworkSyncUseCase(
        @JvmField val zNoteUseCase: ZNoteUseCase,
        @JvmField val zResourceUseCase: ZResourceUseCase,
        @JvmField val zEntityUCHelper: ZEntityUCHelper): ResourceNetworkSyncAdapter() {

    override suspend fun createSharedResourcePreCondition(
            syncItem: SYNC_CAPSULE,
            success: suspend (SYNC_CAPSULE) -> Unit,
            error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val resource: ZResource? =
                zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)
        if (resource == null) {
            Log.d("SyncManager", "Resource is null")
            val message = updateSyncItemData(
                    syncItem, message = "Resource is null"
            )
            error(message)
            return
        }
        // Later steps read the note's remoteId and ids, so a missing note is reported as an error,
        // not skipped.
        if (resource.zNote == null) {
            Log.d("SyncManager", "ZNote is null")
            error(updateSyncItemData(syncItem, message = "Znote is null"))
            return
        }
        if (TextUtils.isEmpty(resource.zNote.remoteId)) {
            Log.e("SyncManager", "ZNote ID empty")
            error(updateSyncItemData(syncItem, message = "ZNote ID empty"))
            return
        }
        // Only resources in status 2 or 23 continue; any other status counts as success so the
        // item leaves the queue.
        if (resource.constructiveSyncStatus == 2 ||
                resource.constructiveSyncStatus == 23) {} else {
            Log.e("SyncManager", "Resource does not have create status")
            success(syncItem)
            return
        }
        // A remoteId already present means the resource exists remotely, unless the sync type is
        // 415; the status is moved to 19 and saved.
        if (!TextUtils.isEmpty(resource.remoteId) &&
                syncItem.sync_type != 415L) {
            Log.d("SyncManager", "Resource is already created.")
            resource.constructiveSyncStatus = 19
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
            success(syncItem)
            return
        }
        if (resource.isDeleted) {
            Log.e("SyncManager", "Resource is deleted by user.")
            success(syncItem)
            return
        }
        val path: String = resource.path
        if (TextUtils.isEmpty(path)) {
            Log.e("SyncManager", "Resource does not have a path")
            success(syncItem)
            return
        }
        // A native-URL path has no local file to upload, so the resource is set to 19, its note to
        // 4, and a type 350 sync item is queued for the note.
        if (URLUtil.isNativeURLValidCheck(resource.path)) {
            Log.e("SyncManager", "Resource is from alien cloud and not yet downloaded")
            resource.constructiveSyncStatus = 19
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
            resource.zNote.constructiveSyncStatus = 4
            zEntityUCHelper.zNoteUseCase.saveNote(resource.zNote)
            syncManager.addNewSyncItem(
                    getSyncCapsule(
                            syncType = 350L,
                            modelId = resource.zNote.id
                    )
            )
            success(syncItem)
            return
        }
        // The default mime type is saved before the file check so later requests read a non-empty
        // type.
        if (TextUtils.isEmpty(resource.mimeType)) {
            Log.e("SyncManager", "Resource does not have a mime Type, settings application/octet-stream")
            resource.mimeType = "application/octet-stream"
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
        }
        // When the file exists, neither callback runs here.
        if (File(path).exists()) {

        } else {
            Log.e("SyncManager", "Resource  is not in the path, marking resource as synced.")
            success(syncItem)
        }
    }

    override suspend fun createSharedResourceRequest(modelId: Long): ResourceRequest? {
        val resource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
        if (resource == null) return null
        var fileName = resource.fileName
        val path = resource.path
        // With no file name, the extension comes from the mime type, else from the path, giving
        // for example "Untitled.png".
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                fileName = "Untitled." + StorageUtils.getExtensionFromPath(path)
            } else {
                fileName = "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }
        // A "null" extension means the path has none; use the file name from the path instead.
        if (StorageUtils.getExtensionFromPath(path) == "null") {
            val filenameWithoutExtension = StorageUtils.getFilenameWithoutExtension(path)
            fileName = filenameWithoutExtension
        }
        return ResourceRequest(
                CommonUtils.getValidFileName(fileName),
                resource.remoteId
        )
    }

    override suspend fun docsFileDownloadedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "docsFileDownloadedFailure: " + errorResponse.message)
        val resource = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id) ?: return
        // Only a 404 code changes state, setting status 8004; other codes and a null code are only
        // logged.
        errorResponse.code?.let {
            if (it == 404) {
                Log.d("SYNC_TEST", "docsFileDownloadedFailure: 404")
                zEntityUCHelper.zResourceUseCase.setStatus(
                    8004,
                    syncItem.model_id
                )
            }
        }
    }
}
