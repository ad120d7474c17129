package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal class DeleteSyncItemsBySyncTypeAction(
    private val syncTypeList: List<Long>,
    private val modelId: Long
) : suspend (SyncDB) -> Unit {
    override suspend fun invoke(db: SyncDB) {
        // Removes only rows whose sync type is in the list and whose model id matches.
        db.syncCapsuleQueries.deleteItemBySyncTypeAndModelId(syncTypeList, modelId)
    }

}
