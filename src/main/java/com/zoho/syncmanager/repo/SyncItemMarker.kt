/*
 * Saves the sync item with attempted set to 9998 and inProgress cleared.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

suspend fun SyncRepositoryImpl.syncItemMarker(syncItem: SYNC_CAPSULE) {
    val marker = syncItem.updateSyncItemData(
        attempted = 9998,
        inProgress = false,
    )
    updateSyncItemSuspended(marker)
}
