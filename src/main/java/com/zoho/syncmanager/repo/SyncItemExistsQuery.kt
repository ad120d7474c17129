/*
 * Checks whether a sync item exists for a type and model id, and treats a null query result as
 * false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal class SyncItemExistsQuery(
    private val syncType : Long,
    private val modelId : Long
): suspend (SyncDB) -> Boolean {
    override suspend fun invoke(syncDb: SyncDB): Boolean {
        return syncDb.syncCapsuleQueries.isSyncItemExists(syncType,modelId, -1L).executeAsOneOrNull()?:false
    }

}
