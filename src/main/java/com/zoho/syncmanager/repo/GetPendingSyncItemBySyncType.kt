/*
 * Runs the pending-item query for the given list of sync types and returns every matching capsule
 * as a list.
 */
package com.zoho.syncmanager.repo

internal class GetPendingSyncItemBySyncType(private val syncType : List<Long>): suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
        return db.syncCapsuleQueries.getPendingSyncItemIdBySyncType(syncType).executeAsList()
    }
}
