/*
 * Counts pending sync capsules by loading the whole list and taking its size.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun getAllSyncItemsSize(db: SyncDB): Int {
    return db.syncCapsuleQueries.getAllPendingSyncs()
        .executeAsList()
        .size
}
