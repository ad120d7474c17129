package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Passes -1 as associate_id, so only items stored with that associate id match.
 */
internal suspend fun isSyncItemExistsForModelIdAndSyncType(db: SyncDB, syncType:Long, modelId:Long):Boolean{
    // -1 as associate id matches items that have no associated entity
    return db.syncCapsuleQueries.isSyncItemExists(syncType, modelId, -1L).executeAsOneOrNull() ?: false
}
