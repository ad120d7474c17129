/*
 * Resets progress-timeout sync items by passing the SyncDB that sharedDatabase.invoke supplies to
 * resetProgressTimeOutSyncItems.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.db.SharedDatabase

suspend fun resetProgressTimeOut(sharedDatabase: SharedDatabase) {
    sharedDatabase.invoke { db ->
        resetProgressTimeOutSyncItems(db)
    }
}
