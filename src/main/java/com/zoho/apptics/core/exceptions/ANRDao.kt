/*
 * Room data access for stored ANR records, laid out for syncing them group by group. A group is a
 * distinct device row, user row and first-attempt time; within a group, rows are read one at a
 * time in rowId order by passing the last rowId seen. Failed attempts either raise
 * syncFailedCounter or lower retryCount and stamp lastAttemptTimestamp, and the delete queries
 * prune rows by age, retry count, failure threshold or id.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ANRDao {
    @Insert
    suspend fun insert(anrStats: ANRStats):Long

    /**
     * Returns the one row in the group whose rowId comes next after fromRowId, or null once the
     * group has no rows left.
     */
    @Query("SELECT * FROM ANRStats WHERE deviceRowId = :deviceRowId AND userRowId = :userRowId AND firstAttemptTimestamp = :firstAttemptTimestamp AND rowId > :fromRowId ORDER BY rowId LIMIT 1")
    suspend fun getANR(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp : Long): ANRStats?

    @Query("SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM ANRStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp")
    suspend fun getANRGroups(): List<ANRGroups>

    @Query("SELECT * FROM ANRStats WHERE rowId IN (:rowIds)")
    suspend fun getANRs(rowIds: List<Int>): List<ANRStats>

    @Update
    suspend fun updateAll(anrStats: List<ANRStats>)

    @Query("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (:ids)")
    suspend fun updateSyncFailedCounter(ids : List<Int>)

    @Query("UPDATE ANRStats SET lastAttemptTimestamp = :lastAttemptTime WHERE rowId IN (:rowIds)")
    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    /**
     * retryCount never goes below zero: 2 becomes 1, 1 becomes 0, and 0 stays 0.
     */
    @Query("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = :lastAttemptTime WHERE rowId IN (:rowIds)")
    suspend fun resetAttempt(rowIds: List<Int>, lastAttemptTime: Long)

    @Query("DELETE FROM ANRStats WHERE timeStamp < :timeInMillisBefore")
    suspend fun deleteOldANR(timeInMillisBefore : Long)

    @Query("DELETE FROM ANRStats WHERE retryCount >= 5")
    suspend fun deleteAttemptsExceed()

    @Query("DELETE FROM ANRStats WHERE rowId IN (:ids)")
    suspend fun deleteANR(ids : List<Int>)

    @Query("DELETE FROM ANRStats WHERE syncFailedCounter >= :threshold")
    suspend fun deleteANRWithSyncFailedThreshold(threshold : Int)

    @Query("SELECT COUNT(rowId) FROM ANRStats")
    suspend fun count() : Int

}
