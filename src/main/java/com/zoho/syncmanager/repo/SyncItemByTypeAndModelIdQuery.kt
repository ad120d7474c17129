package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 *query to get sync item based on type and model id from sync capsule table
 */
fun syncItemByTypeAndModelIdQuery(db: SyncDB, syncType: Long , modelId: Long): List<SYNC_CAPSULE> {
    // The results are executed eagerly into a list, so an empty list means no matching items.
    return db.syncCapsuleQueries.getSyncItemsByTypeAndModelId(syncType, modelId)
        .executeAsList()
}

/**
 * Looks up sync items by type and model id.
 */
internal class SyncItemByTypeAndModelIdQuery(private val syncType: Long, private val modelId: Long) {
    suspend operator fun invoke(db : SyncDB) : List<SYNC_CAPSULE> {
        // Returns every match, or an empty list when none exist.
        return db.syncCapsuleQueries.getSyncItemsByTypeAndModelId(syncType, modelId).executeAsList()
    }
}
