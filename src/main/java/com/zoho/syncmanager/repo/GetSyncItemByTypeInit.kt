/*
 * Returns every capsule of one sync type, running the same query as the first-item lookup but
 * keeping the whole list.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemByTypeInit(private val syncType : Long): suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
        return db.syncCapsuleQueries.getSyncItemsByType(syncType).executeAsList()
    }
}
