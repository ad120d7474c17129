/*
 * Runs the argument-free attemptedSyncItemReset query on the given SyncDB.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

suspend fun resetAttemptedSyncItems(
    db: SyncDB,
) {
    db.syncCapsuleQueries.attemptedSyncItemReset()
}
