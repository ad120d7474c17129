/*
 * Room queries for stored CrashStats rows: inserting, grouping by device, user and first attempt
 * time, counting sync failures and retries, and pruning.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CrashDao {

    @Insert
    suspend fun insert(crash: CrashStats): Long

    @Update
    suspend fun updateAll(crashes: List<CrashStats>)

    /**
     * Returns a single row: the next crash of that group after the given row, in row order.
     */
    @Query("SELECT * from CrashStats WHERE deviceRowId=:deviceRowId AND userRowId=:userRowId AND firstAttemptTimestamp=:firstAttemptTimestamp AND rowId>:fromRowId ORDER BY rowId LIMIT 1")
    suspend fun getCrash(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp: Long): CrashStats

    @Query("SELECT * from CrashStats WHERE rowId IN (:rowIds) ORDER BY rowId")
    suspend fun getCrashes(rowIds: List<Int>): List<CrashStats>

    /**
     * Each failed sync adds one per row; deleteCrashesWithSyncFailedThresold later drops rows
     * whose counter exceeds the threshold.
     */
    @Query(value = "UPDATE CrashStats SET syncFailedCounter=syncFailedCounter+1 WHERE rowId IN (:ids)")
    suspend fun updateSyncFailedCounter(ids: List<Int>)

    /**
     * Both timestamps get the same value and retries restart at zero, so the rows form a new group
     * keyed by that time.
     */
    @Query(value = "UPDATE CrashStats SET firstAttemptTimestamp=:lastAttemptTime, lastAttemptTimestamp=:lastAttemptTime, retryCount=0 WHERE rowId IN (:rowIds)")
    suspend fun resetAttempt(rowIds: List<Int>, lastAttemptTime: Long)

    /**
     * Shifts the last attempt into firstAttemptTimestamp and counts a retry; deleteAttemptsExceed
     * removes rows once retryCount reaches 5.
     */
    @Query(value = "UPDATE CrashStats SET firstAttemptTimestamp=lastAttemptTimestamp, lastAttemptTimestamp=:lastAttemptTime, retryCount=retryCount+1 WHERE rowId IN (:rowIds)")
    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    @Query(value = "DELETE FROM CrashStats WHERE rowId IN (:ids)")
    suspend fun deleteCrashes(ids: List<Int>)

    /**
     * Example: sessions 100, 100 and 200 with rowIds 1, 2 and 3 and a cutoff of 150 delete rows 1
     * and 2. Row 3 is spared as the highest rowId.
     */
    @Query(value = "DELETE FROM CrashStats WHERE sessionStartTime IN (SELECT MIN(sessionStartTime) FROM CrashStats) AND rowId NOT IN (SELECT MAX(rowId) FROM CrashStats) AND sessionStartTime<:timeInMillisBefore")
    suspend fun deleteOlderCrash(timeInMillisBefore: Long)

    @Query(value = "DELETE FROM CrashStats WHERE syncFailedCounter>:threshold")
    suspend fun deleteCrashesWithSyncFailedThresold(threshold: Int)

    @Query(value = "DELETE FROM CrashStats WHERE retryCount>=5")
    suspend fun deleteAttemptsExceed()

    /**
     * Only rows with no sync failures and lastAttemptTimestamp other than -1 count, and DISTINCT
     * gives one entry per group.
     */
    @Query(value = "SELECT DISTINCT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats WHERE syncFailedCounter==0 AND lastAttemptTimestamp!=-1 ORDER BY rowId")
    suspend fun getCrashGroups():List<ExceptionGroups>

    @Query(value = "SELECT COUNT(rowId) FROM CrashStats")
    suspend fun count() : Int
}
