package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Retrieves a list of sync items by sync type and a list of model IDs.
 * @property syncType The type of sync items to retrieve.
 * @property modelIdList The list of model IDs to filter the sync items.
 */
internal class GetSyncItemsByTypeAndModelIdList(private val syncType: Long, private val modelIdList: List<Long>) {
    /**
     * Invokes the operation to retrieve sync items.
     * @param db The [SyncDB] instance to query.
     * @return A list of [SYNC_CAPSULE] objects matching the specified sync type and model ID list.
     */
    suspend operator fun invoke(db: SyncDB) =
        db.syncCapsuleQueries.getSyncItemsByTypeAndModelIdList(
            syncType,
            modelIdList
        ).executeAsList()
}
