/*
 * Runs the argument-free otherErrorSyncItemReset query on the given SyncDB.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

suspend fun resetOtherErrorSyncItems(
    db: SyncDB,
) {
    db.syncCapsuleQueries.otherErrorSyncItemReset()
}
