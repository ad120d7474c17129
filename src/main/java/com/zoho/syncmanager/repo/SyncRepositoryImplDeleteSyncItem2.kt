/*
 * Deletes a sync capsule by its id alone; the other fields of syncItem are not read.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal suspend fun SyncRepositoryImpl.deleteSyncItem(db: SyncDB, syncItem: SYNC_CAPSULE) {
    db.syncCapsuleQueries.deleteItem(syncItem.id)
}
