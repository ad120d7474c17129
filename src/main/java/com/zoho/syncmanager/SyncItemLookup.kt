package com.zoho.syncmanager

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

// First queued sync capsule of type 601, or null when there is none
internal suspend fun syncItemLookup(db: SyncDB):SYNC_CAPSULE?{
    // executeAsList loads every matching row before only the first is kept.
    return   db.syncCapsuleQueries.getSyncItemsByType(601L).executeAsList().firstOrNull()
}
