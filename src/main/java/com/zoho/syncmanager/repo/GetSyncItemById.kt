/*
 * Looks up one capsule by its id, returning null when no capsule has that id.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemById(private val id : Long): suspend (com.zoho.sync.SyncDB) -> com.zoho.sync.SYNC_CAPSULE? {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): com.zoho.sync.SYNC_CAPSULE? {
  return db.syncCapsuleQueries.getSyncItemById(id).executeAsOneOrNull()
    }
}
