/*
 * Fetches the single capsule from the remote-item query, or null when none matches.
 */
package com.zoho.syncmanager.repo

internal class GetRemoteSyncItem: suspend (com.zoho.sync.SyncDB) -> com.zoho.sync.SYNC_CAPSULE? {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): com.zoho.sync.SYNC_CAPSULE? {
      // More than one matching row makes the query throw instead of picking one.
      return db.syncCapsuleQueries.getRemoteSyncItem().executeAsOneOrNull()
    }
}
