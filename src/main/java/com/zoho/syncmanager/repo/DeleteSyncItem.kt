/*
 * Deletes the sync capsule row whose id matches the given item.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal suspend fun deleteSyncItem(
    db: SyncDB,
    syncItem: SYNC_CAPSULE
) {
    db.syncCapsuleQueries.deleteItem(syncItem.id)
}
