/*
 * Reads the stored last-sync fetched time from the preference table as a Long.
 */
package com.zoho.syncmanager.repo

internal class GetLastSyncFetchedTime : suspend (com.zoho.sync.SyncDB) -> Long {
    override suspend operator fun invoke(db: com.zoho.sync.SyncDB): Long {
        val sp = db.syncPreferenceQueries.getPreferenceByKey("LAST_SYNC_FETCHED_TIME").executeAsOneOrNull()
        // A missing row, a null value or non-numeric text all yield 0.
        return sp?._value?.toLongOrNull() ?: 0L
    }
}
