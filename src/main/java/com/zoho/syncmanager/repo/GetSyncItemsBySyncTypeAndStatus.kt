package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Represents an operation to retrieve sync items by their sync type and status.
 * @property syncType The sync type to filter the sync items.
 * @property status The status to filter the sync items.
 */
internal class GetSyncItemsBySyncTypeAndStatus (private val syncType: Long,private val status: Long) {
    /**
     * Invokes the operation to retrieve sync items by their sync type and status.
     * @param db The database instance to query.
     * @return A list of sync items matching the specified sync type and status.
     */
    suspend operator fun invoke(db : SyncDB) = db.syncCapsuleQueries.getSyncItemsBySyncTypeAndStatus(syncType,status).executeAsList()
}
