/*
 * Removes preferences matching key through syncPreferenceQueries.delete, unlike
 * deleteSyncPreferences, which takes no key.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun SyncRepositoryImpl.deleteSyncPreferencesByKey(db: SyncDB, key: String) {
    db.syncPreferenceQueries.delete(key)
}
