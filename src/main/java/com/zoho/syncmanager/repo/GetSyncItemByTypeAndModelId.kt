/*
 * Lists all capsules matching both one sync type and one model id, empty when nothing matches.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemByTypeAndModelId(private val syncType :Long,private val modelId :Long) : suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
        return db.syncCapsuleQueries.getSyncItemsByTypeAndModelId(syncType,modelId).executeAsList()
    }
}
