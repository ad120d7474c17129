package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

/**
 * Retrieves the last sync fetched timestamp from the SyncDB database.
 * @param syncDB The SyncDB instance.
 * @return The last sync fetched timestamp as a Long, or null if not found.
 */
internal suspend fun getLastSyncFetchedTime(syncDB: SyncDB): Long? {
    // Null comes back when no row exists for the key or when the stored text is not a valid Long.
    return syncDB.syncPreferenceQueries.getPreferenceByKey("last_triggered_901")
        .executeAsOneOrNull()?._value?.toLongOrNull()
}
