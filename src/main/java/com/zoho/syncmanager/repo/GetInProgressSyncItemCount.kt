/*
 * Counts pending sync capsules that are in progress, have error code 0 and a priority other than
 * 10, after loading every pending row.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun getInProgressSyncItemCount(db: SyncDB): Int {
    return db.syncCapsuleQueries.getAllPendingSyncs()
        .executeAsList()
        .filter { item -> item.in_progress && item.error_code == 0L && item.priority != 10L }
        .size
}
