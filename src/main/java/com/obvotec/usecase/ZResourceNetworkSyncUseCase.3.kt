package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.repo.updateSyncItemData

// Pre-condition check run before a resource is created on the network: it looks up the resource
// and its upload ID sync item and decides whether to continue, skip or report an error.
class ZResourceNetworkSyncUseCase(
    val zResourceUseCase: ZResourceUseCase,
    val zEntityUCHelper: ZEntityUCHelper
) : ResourceNetworkSyncAdapter() {

    override suspend fun createResourcePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (item: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ) {
        var localSync = syncItem
        var zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(localSync.model_id)


        if (null == zResource) {
            Log.d("SyncManager", "Resource is null")
            localSync = localSync.updateSyncItemData(errorDesc = "Resource is null")
            error(localSync)
            return
        }

        if(zResource.isDeleted){
            Log.d("SyncManager", "Resource is deleted")
            zResource.constructiveSyncStatus = 19
            zResourceUseCase.saveResource(zResource)
            success(localSync)
            return
        }

        val uploadIdReservedItem =
            syncManager.getSyncItemByModelIdAndSyncType(zResource.id, 409)

        // Both branches end the same way: any sync item of type 409 for this resource counts as a
        // reserved upload ID and leads to success, whether or not its string_extra holds valid
        // JSON.
        if (null != uploadIdReservedItem && !uploadIdReservedItem.string_extra.isNullOrEmpty() && CommonUtils.INSTANCE.isJSONValid(uploadIdReservedItem.string_extra ?: "")) {
            Log.d("SyncManager", "Upload ID already reserved")
            success(localSync)
            return
        }else if (null != uploadIdReservedItem){
            Log.d("SyncManager", "UploadID already reserved")
            success(localSync)
            return
        }

        if (!zResource.uploadIdResponse.isNullOrEmpty()) {
            // An existing uploadIdResponse means the upload already happened. Only sync type 414
            // (a re-create) goes on, after clearing the stored upload ID and response so a new
            // upload is done.
            if (localSync.sync_type != 414L) {
                Log.d("SyncManager", "Uploaded Already and waiting for sync event")
                success(localSync)
                return
            } else {
                Log.d("SyncManager",  "ReCreate call initiated ,clearing UploadID for resource")
                zResource.uploadIdResponse = ""
                zResource.uploadId = ""
                zResourceUseCase.saveResource(zResource)
            }
        }


        // zNote is dereferenced here, before the null check on it further down.
        val isNoteSharedWithMe = zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)


        // Creation goes ahead only for a note shared with me, a resource with no remoteId yet, or
        // a re-create. Any other resource already exists remotely and is marked with status 19.
        if (isNoteSharedWithMe || zResource.remoteId.isNullOrEmpty() || localSync.sync_type == 414L) {
            if (null == zResource.zNote) {
                Log.d("SyncManager", "ZNote is null")
                localSync = localSync.updateSyncItemData(errorDesc = "ZNote is null")
                error(localSync)
                return
            }

            // A resource whose parent note was removed is marked removed and reported as success,
            // so the sync item ends instead of failing on each retry.
            if (zResource.zNote.removed) {
                Log.e("SyncManager", "ZNote is removed")
                zResource.removed = true
                zResource.constructiveSyncStatus = 19
                zResourceUseCase.saveResource(zResource)
                success(localSync)
                return
            }

            val isNoteShared = zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)

            // A note shared with me needs no notebook. A note that is not shared must have one,
            // and that notebook needs a remoteId further down.
            if (!isNoteShared && zResource.zNote.zNotebook == null) {
                Log.e("SyncManager", "Notebook is null")
                localSync = localSync.updateSyncItemData(errorDesc = "Notebook is null")
                error(localSync)
                return
            }

            // The resource cannot be created until its note has a remoteId, so each attempt
            // reports an error until the note creation has synced.
            if (zResource.zNote.remoteId.isNullOrEmpty()) {
                Log.e("SyncManager", "ZNote ID empty")
                // Queue creation of the parent note before reporting the error
                syncManager.createNote(zResource.noteId)
                localSync = localSync.updateSyncItemData(errorDesc = "ZNote ID empty")
                error(localSync)
                return
            }

            val isSharedNote = zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)

            if (!isSharedNote && zResource.zNote.zNotebook.remoteId.isNullOrEmpty()) {
                Log.e("SyncManager", "Notebook ID empty")
                localSync = localSync.updateSyncItemData(errorDesc = "Notebook ID empty")
                error(localSync)
                return
            }

        } else {
            Log.d("SyncManager", "Resource is already created.")
            zResource.constructiveSyncStatus = 19
            zResourceUseCase.saveResource(zResource)
            success(localSync)
            return
        }

        // This is the last check. When it passes, the method returns without calling either
        // success or error.
        if (zResource.path.isNullOrEmpty()) {
            Log.e("SyncManager", "Resource path is empty")
            localSync = localSync.updateSyncItemData(errorDesc = "Resource path is empty")
            error(localSync)
            return
        }
    }
}
