/*
 * Deletes the sync preference stored under the given key from this database.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

suspend fun ZCommonSyncRepoImpl.deleteSyncPreferenceByKey(db: SyncDB, key: String) {
    db.syncPreferenceQueries.delete(key)
}
