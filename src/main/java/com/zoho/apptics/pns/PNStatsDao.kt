/*
 * Room queries over PNStats: insert, read rows past a rowId, delete by age or rowId, and bump
 * failure counters that a threshold delete later purges.
 */
package com.zoho.apptics.pns

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PNStatsDao {

    @Insert
    suspend fun insert(pnStat: PNStats)

    /**
     * Returns the rows after the given rowId; 0 gives them all.
     */
    @Query("SELECT * FROM PNStats WHERE rowId > :rowId")
    suspend fun fetchStats(rowId: Int): List<PNStats>

    /**
     * Strict less-than: a row stamped exactly at the cutoff is kept.
     */
    @Query("DELETE FROM PNStats WHERE timeStamp < :timeInMillisBefore")
    suspend fun deleteOlderData(timeInMillisBefore: Long)

    @Query("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (:rows)")
    suspend fun updateSyncFailedCounter(rows: List<Int>)

    @Query("DELETE FROM PNStats WHERE rowId IN (:rows)")
    suspend fun deleteStats(rows: List<Int>)

    /**
     * Removes only rows whose counter equals threshold exactly.
     */
    @Query("DELETE FROM PNStats WHERE syncFailedCounter=:threshold")
    suspend fun deleteWithSyncFailedThreshold(threshold: Int)
}
