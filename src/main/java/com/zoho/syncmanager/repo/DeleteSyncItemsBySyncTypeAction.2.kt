package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Removes queued sync items for one model whose sync type is in syncTypeList.
 */
internal class DeleteSyncItemsBySyncTypeAction(
    private val syncTypeList: List<Long>,
    private val modelId: Long
) {

    suspend operator fun invoke(db: SyncDB) {

        with(db) {
            syncCapsuleQueries.deleteItemBySyncTypeAndModelId(syncTypeList, modelId)
        }

    }
}
