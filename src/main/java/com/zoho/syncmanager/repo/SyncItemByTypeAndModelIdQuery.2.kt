package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Looks up sync items by type and model id.
 */
internal class SyncItemByTypeAndModelIdQuery(private val syncType: Long, private val modelId: Long) {
    suspend operator fun invoke(db : SyncDB) : List<SYNC_CAPSULE> {
        // Returns every match, or an empty list when none exist.
        return db.syncCapsuleQueries.getSyncItemsByTypeAndModelId(syncType, modelId).executeAsList()
    }
}
