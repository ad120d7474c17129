package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Helper function to get a boolean preference value from the database.
 */
internal suspend fun getBooleanPreference(db: SyncDB, key: String): Boolean {
    // Only the exact, case-sensitive string "True" counts as true; a missing key, null or any
    // other value gives false.
    return db.syncPreferenceQueries.getPreferenceByKey(key).executeAsList().firstOrNull()?._value?.equals("True")
        ?: false
}
