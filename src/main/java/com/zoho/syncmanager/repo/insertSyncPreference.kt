/*
 * Upserts a sync preference by key: when no row matches the key it inserts key, offset and value;
 * otherwise it updates that row's value and offset.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB
import com.zoho.sync.SyncPreferences

internal suspend fun insertSyncPreference(db: SyncDB, syncPreference: SyncPreferences) {
    if (db.syncPreferenceQueries.getPreferenceByKey(
            syncPreference._key
        ).executeAsList().isEmpty()
    ) db.syncPreferenceQueries.insert(
        syncPreference._key, syncPreference.offset, syncPreference._value
    ) else db.syncPreferenceQueries.update(
        syncPreference._value, syncPreference.offset, syncPreference._key
    )
}
