/*
 * Declares a trash-fetching sync step that returns nothing and reports results, item updates and
 * preference changes through its callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncPreferences

interface ZTrashSyncRepo {

    suspend fun getTrash(syncItem: SYNC_CAPSULE, syncPreference: SyncPreferences?, updateSyncItem: (Long) -> Unit,
                         success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit,
                         updateSyncPreference: suspend (SyncPreferences) -> Unit)
}
