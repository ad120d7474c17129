/*
 * Runs the pending-item query filtered by both a list of sync types and one model id, returning
 * every matching capsule as a list.
 */
package com.zoho.syncmanager.repo

internal class GetPendingSyncItemBySyncTypeAndModelId(private val syncType : List<Long>, private val modelId : Long) : suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
        return db.syncCapsuleQueries.getPendingSyncItemBySyncTypeAndModelId(syncType,modelId).executeAsList()
    }
}
