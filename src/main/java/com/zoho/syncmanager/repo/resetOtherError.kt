/*
 * Resets other-error sync items by passing the SyncDB that sharedDatabase.invoke supplies to
 * resetOtherErrorSyncItems.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.db.SharedDatabase

suspend fun resetOtherError(sharedDatabase: SharedDatabase) {
    sharedDatabase.invoke { db ->
        resetOtherErrorSyncItems(db)
    }
}
