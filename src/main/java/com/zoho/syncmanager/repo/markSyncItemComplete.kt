package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Marks a sync item as complete.
 *
 * Stores 9998 in the sync item data and persists the updated item.
 *
 * @param syncItem SYNC_CAPSULE to mark as complete
 * @see updateSyncItemSuspended
 */
internal suspend fun SyncRepositoryImpl.markSyncItemComplete(syncItem: SYNC_CAPSULE) {
    val updateState = syncItem.updateSyncItemData(errorCode = 9998L, inProgress = false)
    updateSyncItemSuspended(updateState)
}
