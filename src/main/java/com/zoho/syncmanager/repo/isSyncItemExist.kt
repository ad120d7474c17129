/*
 * Checks for a stored sync item that matches the given item's sync type, model id and associate
 * id; no result means false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal suspend fun isSyncItemExist(db:SyncDB, syncItem: SYNC_CAPSULE):Boolean{
    return db.syncCapsuleQueries.isSyncItemExists(syncItem.sync_type, syncItem.model_id, syncItem.associate_id).executeAsOneOrNull() ?: false
}
