/*
 * Finishes a successful restore of a collection from trash: it notifies the note group adapter,
 * runs the success callback, then resets the stored sync item for that model so it is no longer
 * marked as in progress.
 */
package com.zoho.syncmanager.repo

import app.cash.sqldelight.async.coroutines.awaitAsList
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil

suspend fun ZCollectionSyncRepoImpl.restoreCollectionFromTrashSuccess(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<NetworkResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    // The adapter is notified before the success callback runs.
    syncAdapter.noteGroupSyncAdapter().onRestoreCollectionSuccess(syncItem.model_id, response)
    success(syncItem)
    // The capsule is read fresh from the database by model id; if no row matches, nothing is
    // written.
    sharedDatabase { db ->
        db.syncCapsuleQueries.selectByModelId(syncItem.model_id).awaitAsList()
    }.firstOrNull()?.let {
        // This resets the progress time to 0 and the priority to NORMAL; a null result skips the
        // write.
        it.updateSyncItemData(
            progressUpdatedTime = 0,
            priority = DbUtil.Priority.NORMAL.level.toLong()
        
        )?.let {
            updateSyncItemSuspended(it)
        }
    }
}
