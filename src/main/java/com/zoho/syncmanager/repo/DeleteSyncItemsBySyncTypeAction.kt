/*
 * Removes the queued sync items of one model whose sync type is in the given list.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal class DeleteSyncItemsBySyncTypeAction(private val syncTypeList:List<Long>, private val modelId: Long) {
    suspend operator fun invoke(db: SyncDB) {
        db.syncCapsuleQueries.deleteItemBySyncTypeAndModelId(syncTypeList,modelId)
    }
}
