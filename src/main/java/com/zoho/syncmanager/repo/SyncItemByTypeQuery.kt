/*
 * Looks up sync items of one type and returns only the first row, or null when none of that type
 * exist.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal class SyncItemByTypeQuery(
    private val syncType : Long
): suspend (SyncDB) -> com.zoho.sync.SYNC_CAPSULE? {
    override suspend fun invoke(syncDb: SyncDB): com.zoho.sync.SYNC_CAPSULE? {
        return syncDb.syncCapsuleQueries.getSyncItemsByType(syncType).executeAsList().firstOrNull()
    }

}
