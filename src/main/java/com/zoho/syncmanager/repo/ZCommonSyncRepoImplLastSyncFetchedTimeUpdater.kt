/*
 * Reads two stored sync preferences, the last fetched time and an hour count, then rewrites both
 * according to the fetch type given at construction. The default type resets the hours to zero and
 * stamps the current time. The exponential type asks the repository for a new hour count and moves
 * the stored time forward by that many hours. Reads come straight from the given database, while
 * writes go through the repository's insertSyncPreference.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.getCurrentTimeMillis

internal class ZCommonSyncRepoImplLastSyncFetchedTimeUpdater(
    private val syncFetchType: ZCommonSyncRepoImpl.SyncFetchType,
    private val impl: ZCommonSyncRepoImpl
) {
    suspend operator fun invoke(db: SyncDB) {
        val prOne = db.syncPreferenceQueries
            .getPreferenceByKey("LAST_SYNC_FETCHED_TIME").executeAsOneOrNull()
        // A missing or non-numeric stored time falls back to now, so the first exponential step
        // starts from the current time.
        var lastSyncFetchedTime = prOne?._value?.toLongOrNull() ?: getCurrentTimeMillis()

        val prTwo = db.syncPreferenceQueries
            .getPreferenceByKey("EXPONENTIAL_HOURS").executeAsOneOrNull()
        // Missing or unparsable hours count as zero.
        var exponentialHours = prTwo?._value?.toIntOrNull() ?: 0

        when (syncFetchType) {
            ZCommonSyncRepoImpl.SyncFetchType.SYNC_FETCH_DEFAULT -> {
                exponentialHours = 0
                lastSyncFetchedTime = getCurrentTimeMillis()
                val prOneModel = DbUtil.syncPreferenceModel(
                    "LAST_SYNC_FETCHED_TIME", 0L, lastSyncFetchedTime.toString()
                )
                impl.insertSyncPreference(prOneModel)
                val prTwoModel = DbUtil.syncPreferenceModel(
                    "EXPONENTIAL_HOURS", 0L, exponentialHours.toString()
                )
                impl.insertSyncPreference(prTwoModel)

            }
            ZCommonSyncRepoImpl.SyncFetchType.SYNC_FETCH_EXPONENTIAL -> {
                // The previous hour count feeds the repository's rule; for example, if it returns
                // 2, the stored time moves forward by 7,200,000 ms.
                exponentialHours = impl.getExponentialHours(exponentialHours)
                // Push the next fetch back by the given number of hours, in milliseconds
                lastSyncFetchedTime += exponentialHours * 3600 * 1000L
                val prOneModel = DbUtil.syncPreferenceModel(
                    "LAST_SYNC_FETCHED_TIME", 0L, lastSyncFetchedTime.toString()
                )
                impl.insertSyncPreference(prOneModel)
                val prTwoModel = DbUtil.syncPreferenceModel(
                    "EXPONENTIAL_HOURS", 0L, exponentialHours.toString()
                )
                impl.insertSyncPreference(prTwoModel)
            }
        }
    }
}
