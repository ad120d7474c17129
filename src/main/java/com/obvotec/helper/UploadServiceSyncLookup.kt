/*
 * Acts as a function value that receives a sync item from an earlier lookup and then looks up the
 * type 401 sync item for the same modelId. Inside that second callback it either deletes whichever
 * items exist or rewrites the old item for a server-side file upload. In every case it then posts
 * a sync status Bundle for noteId on the default EventBus.
 */
package com.obvotec.helper

import android.os.Bundle
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.repo.updateSyncItemData
import org.greenrobot.eventbus.EventBus

/**
 * Looks up the file sync item for [modelId], then either deletes both sync items or
 * hands the old one over to a server-side file upload, and finally posts a sync status event.
 */
internal class UploadServiceSyncLookup(
    private val modelId: Long,
    private val noteId: Long,
    private val service: UploadService,
    private val shouldDelete: Boolean,
) : (Any?) -> Unit {
    /**
     * A null argument is allowed, but any other non-null type makes this cast throw
     * ClassCastException before any lookup starts.
     */
    override fun invoke(it: Any?) {
        val oldSyncItem = it as SYNC_CAPSULE?

        service.zUiSyncUseCase.syncManager.getSyncItemByModelIdAndSyncType(modelId, 401L) { fileCardSync ->
            if (shouldDelete) {
                if (oldSyncItem != null) {
                    service.zUiSyncUseCase.syncManager.deleteSyncItemNotSuspended(oldSyncItem)
                }
                if (fileCardSync != null) {
                    service.zUiSyncUseCase.syncManager.deleteSyncItemNotSuspended(fileCardSync)
                }
            } else if (oldSyncItem != null) {
                // When not deleting, only the old item is changed, to sync type 8012 with status
                // FILE_UPLOAD_BY_SERVER, and the 401 item is kept; without an old item nothing is
                // changed.
                val newSyncItem = oldSyncItem.updateSyncItemData(
                    syncType = 8012L,
                    status = TableColumnValues.UDStatus.FILE_UPLOAD_BY_SERVER
                )
                service.zUiSyncUseCase.syncManager.updateSyncItem(newSyncItem)
            }
            // The event is posted in every branch, even when nothing was deleted or updated,
            // always with status 8014.
            val eventBundle = Bundle()
            eventBundle.putString(
                "actionType",
                UploadService.EVENT_TYPE_SYNC_STATUS
            )
            eventBundle.putLong(
                "noteId",
                noteId
            )
            eventBundle.putInt(
                "status",
                8014
            )
            EventBus.getDefault().post(eventBundle)
        }

    }
}
