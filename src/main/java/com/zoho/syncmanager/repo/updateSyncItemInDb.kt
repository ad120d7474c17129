/*
 * Writes one SYNC_CAPSULE item through updateSyncItemTransaction inside a transaction opened on
 * syncCapsuleQueries, so the update runs as one transactional unit.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

suspend fun updateSyncItemInDb(db: SyncDB, syncItem: SYNC_CAPSULE) {
    db.syncCapsuleQueries.transaction {
        updateSyncItemTransaction(db, syncItem)
    }
}
