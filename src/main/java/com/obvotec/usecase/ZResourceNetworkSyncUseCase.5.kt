package com.obvotec.usecase

import android.content.Context
import com.obvotec.helper.DownloadResourceHandler
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZResourceNetworkSyncUseCase(@JvmField val context: Context,
                                  @JvmField val zResourceUseCase: ZResourceUseCase,
                                  @JvmField val userPreferences: ZUserPreferencesUseCase,
                                  @JvmField val zEntityUCHelper: ZEntityUCHelper
): ResourceNetworkSyncAdapter() {

    override suspend fun docsFileDownloadedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse) {
        val zResource = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)?:return
        // Partial progress only refreshes the UI on the main thread; processing waits for the
        // completed transfer.
        if (!successResponse.isTransferCompleted()) {
            Log.d("SYNC_TEST", "docsFileDownloadedSuccess: progress:${successResponse.progress}")
            withContext(Dispatchers.Main) { updateDocsFileProgress(zResource, successResponse) }
            return
        }
        Log.d("SYNC_TEST", "docsFileDownloadedSuccess for modelId: ${syncItem.model_id}")
        val downloadResourceHandler = DownloadResourceHandler()
        val safeCopy = downloadResourceHandler.newProcessResource(zResource, context, zEntityUCHelper, storageUtils, getCurrentScreenCA())
        if (!safeCopy)
            return
        // The resource is read again after processing so the saved copy carries any changes made
        // by the handler.
        val zResourceResult = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)?:return
        with(zResourceResult) {
            // Marking the note dirty lets sync pick up the resource change.
            zNote.dirty = true
            zEntityUCHelper.zResourceUseCase.saveResource(this)
        }

        Log.d("SYNC_TEST", "docsFileDownloadedSuccess: zResource: ${zResourceResult.status}")
        withContext(Dispatchers.Main) { updateDocsFileStatus(zResourceResult, successResponse) }
    }

    override suspend fun downloadDocsFilePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean {
        Log.d("SYNC_TEST", "downloadDocsFilePreCondition: ${syncItem.model_id}")
        val zResource = zResourceUseCase.getResourceById(syncItem.model_id)
        if (zResource == null) {
            Log.d("SYNC_TEST", "downloadDocsFilePreCondition: zResource is null")
            error(syncItem)
            return false
        }
        // Without a remote id there is nothing to fetch yet; for non-URL resources the note detail
        // is requested immediately so the id can arrive, and the item is still reported as success
        // rather than error.
        if (zResource.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Resource ID is empty")
            if (!ZResource.isUrl(zResource))
                syncManager.getNoteDetail(zResource.zNote.id, DbUtil.Priority.IMMEDIATE)
            success(syncItem)
            return false
        }
        if (zResource.docsResourceId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Docs Resource ID is empty")
            error(syncItem)
            return false
        }
        if (zResource.zNote == null) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNote is null")
            error(syncItem)
            return false
        }
        if (zResource.zNote.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNote remote ID is empty")
            error(syncItem)
            return false
        }
        // Notebook checks apply only to notes not shared with this user, since a shared note may
        // have no local notebook.
        if (!zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(zResource.zNote.id)) {
            if (zResource.zNote.zNotebook == null) {
                Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNoteBook is null")
                error(syncItem)
                return false
            }
            if (zResource.zNote.zNotebook.remoteId.isNullOrEmpty()) {
                Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNoteBook remote ID is empty")
                error(syncItem)
                return false
            }
        }

        // The value 8002 is read here as already downloaded, so success is reported and no
        // transfer starts; the precondition returns false whenever it has already settled the
        // item.
        if (zResource.status != null && zResource.status == 8002) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Resource already downloaded.")
            success(syncItem)
            return false
        }

        // Photos are skipped only when the photo preference is off and the device is not on Wi-Fi;
        // audio follows the same rule below.
        if (ZResource.isImage(zResource.mimeType) && (!userPreferences.isDownloadPhotoOnWifi() && !NetworkUtil.isOnlineOnWifi())) {
            Log.c("SyncManager", "On Data Network, photo download skipped.")
            error(syncItem)
            return false
        }

        if (ZResource.isAudio(zResource.mimeType) && (!userPreferences.isDownloadAudioOnWifi() && !NetworkUtil.isOnlineOnWifi())) {
            Log.c("SyncManager", "On Data Network, audio download skipped.")
            error(syncItem)
            return false
        }

        if (ZResource.isImage(zResource.mimeType) || ZResource.isAudio(zResource.mimeType) || ZResource.isSupportedMimeType(zResource.mimeType)) {
            return true
        }

        // Other mime types download when the file preference is set or Wi-Fi is active; otherwise
        // the item is reported as error.
        if (userPreferences.isDownloadFileOnWifi() || NetworkUtil.isOnlineOnWifi()) {
            return true
        }

        Log.c("SyncManager", "On Data Network, file download skipped.")
        error(syncItem)
        return false
    }

}
