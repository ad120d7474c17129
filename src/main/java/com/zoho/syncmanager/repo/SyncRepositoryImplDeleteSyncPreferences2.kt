/*
 * Runs the unfiltered syncPreferenceQueries.deleteAll; deleteSyncPreferencesByKey is the
 * single-key counterpart.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun SyncRepositoryImpl.deleteSyncPreferences(db: SyncDB) {
    db.syncPreferenceQueries.deleteAll()
}
