package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB
import com.zoho.sync.SyncPreferences

/**
 * Retrieves sync preferences based on the specified key.
 *
 * @property key The key used to identify the sync preference.
 */
internal class GetSyncPreferenceByKey (private val key:String) {
    /**
     * Retrieves the sync preference for the specified key from the sync database.
     *
     * @param db The sync database to retrieve the preference from.
     * @return The [SyncPreferences] associated with the key, or null if not found.
     */
    suspend operator fun invoke(db : SyncDB) = db.syncPreferenceQueries.getPreferenceByKey(key).executeAsList().firstOrNull()
}
