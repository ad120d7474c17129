package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB
import com.zoho.sync.SyncPreferences

/**
 * Upserts by key: a row whose key already exists is updated in place, so the same key never gets a
 * second row.
 */
suspend fun insertSyncPreference(db: SyncDB, syncPreference: SyncPreferences) {
    val result =
        db.syncPreferenceQueries.getPreferenceByKey(syncPreference._key).executeAsList()
    if (result.isEmpty()) {
        db.syncPreferenceQueries.insert(syncPreference._key, syncPreference.offset, syncPreference._value)
    } else {
        db.syncPreferenceQueries.update(syncPreference._value, syncPreference.offset, syncPreference._key)
    }
}
