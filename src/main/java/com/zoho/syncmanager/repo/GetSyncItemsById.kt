package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Represents an operation to retrieve sync items by ID.
 * @property id The ID of the sync items to retrieve.
 */
internal class GetSyncItemsById (private val id:Long) {
    /**
     * Invokes the operation to retrieve sync items by ID.
     * @param db The database instance to query.
     * @return A list of sync items matching the specified ID.
     */
    suspend operator fun invoke(db : SyncDB) = db.syncCapsuleQueries.getSyncItemsById(id).executeAsList()
}
