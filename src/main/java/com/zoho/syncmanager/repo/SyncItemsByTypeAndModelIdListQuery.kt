/*
 * Fetches every sync item of one type whose model id is in the given list, and returns all rows as
 * a list that is empty when nothing matches.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal class SyncItemsByTypeAndModelIdListQuery(
    private val syncType : Long,
    private val modelIdList : List<Long>
): suspend (SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(syncDb: SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
        return syncDb.syncCapsuleQueries.getSyncItemsByTypeAndModelIdList(syncType,modelIdList).executeAsList()
    }

}
