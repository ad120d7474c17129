/*
 * Resets attempted sync items by passing the SyncDB that sharedDatabase.invoke supplies to
 * resetAttemptedSyncItems.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.db.SharedDatabase

suspend fun resetAttempted(sharedDatabase: SharedDatabase) {
    sharedDatabase.invoke { db ->
        resetAttemptedSyncItems(db)
    }
}
