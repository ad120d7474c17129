/*
 * Returns the first capsule of the given sync type, or null if there is none.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemByType(private val syncType : Long): suspend (com.zoho.sync.SyncDB) -> com.zoho.sync.SYNC_CAPSULE? {

    override suspend fun invoke(db: com.zoho.sync.SyncDB): com.zoho.sync.SYNC_CAPSULE? {
      // Several matches are allowed here; all rows are loaded and only the first is kept.
      return db.syncCapsuleQueries.getSyncItemsByType(syncType).executeAsList().firstOrNull()
    }
}
