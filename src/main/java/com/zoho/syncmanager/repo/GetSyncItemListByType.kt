package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Retrieves a list of sync items by sync type.
 * @property syncType The type of sync items to retrieve.
 */
internal class GetSyncItemListByType(private val syncType: Long) {
    /**
     * Invokes the operation to retrieve sync items.
     * @param db The [SyncDB] instance to query.
     * @return A list of [SYNC_CAPSULE] objects matching the specified sync type.
     */
    suspend operator fun invoke(db: SyncDB) =
        db.syncCapsuleQueries.getSyncItemsByType(
            syncType
        ).executeAsList()
}
