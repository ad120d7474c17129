/*
 * Passes the manual sync item reset to the shared database's invoke, which supplies the SyncDB it
 * runs on.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.db.SharedDatabase
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.manualSyncItemResetScope(sharedDatabase: SharedDatabase) {
    sharedDatabase.invoke {
        manualSyncItemResetDb(it)
    }
}
