/*
 * Runs progressTimeOutSyncItemReset on the given SyncDB, passing the current time in milliseconds
 * read at the moment of the call.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB
import com.zoho.syncmanager.getCurrentTimeMillis

suspend fun resetProgressTimeOutSyncItems(
    db: SyncDB,
) {
    db.syncCapsuleQueries.progressTimeOutSyncItemReset(getCurrentTimeMillis())
}
