/*
 * Saves a copy of the sync item with error code 9998 set and inProgress cleared, using the
 * repository's suspending update.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

suspend fun markSyncItemWithErrorCode(impl: SyncRepositoryImpl, syncItem: SYNC_CAPSULE){

    val syncItemWithError = syncItem.updateSyncItemData(
        errorCode = 9998L,
        inProgress = false
    
    )
    impl.updateSyncItemSuspended(syncItemWithError)
}
