/*
 * Runs the unfiltered syncCapsuleQueries.deleteAll on db and returns nothing.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun SyncRepositoryImpl.deleteAllSyncItems(db: SyncDB) {
    db.syncCapsuleQueries.deleteAll()
}
