/*
 * Room queries for stored non-fatal records: getNonFatal hands them out one at a time,
 * updatePreviousSyncTime records each attempt, and the delete queries drop rows by retry count,
 * sync failures, age or id.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.util.ArrayList

@Dao
interface NonFatalDao {
    @Insert
    suspend fun insert(nonFatalStats: NonFatalStats)

    @Update
    suspend fun updateAll(nonFatalStats: List<NonFatalStats>)

    /**
     * Rows qualify only when rowId is above fromRowId and retryCount is under 2, or
     * under 1 once firstAttemptTimestamp is past the given time. Only the lowest rowId is returned
     * despite LIMIT 5, or null when none match.
     */
    @Query(value = "SELECT nonFatalJson, rowId,syncFailedCounter,deviceRowId,userRowId,lastAttemptTimestamp,firstAttemptTimestamp,retryCount,sessionId,sessionStartTime  FROM NonFatalStats " +
            "WHERE rowId>:fromRowId AND retryCount<=3 AND deviceRowId=:deviceRowId AND userRowId=:userRowId AND retryCount<(CASE WHEN (firstAttemptTimestamp>:firstAttemptTimestamp) THEN 1 ELSE 2 END) " +
            "ORDER BY rowId LIMIT 5")
    /**
     * deviceRowId and userRowId must also match; passing the returned rowId back as fromRowId
     * yields the next qualifying row.
     */
    suspend fun getNonFatal(deviceRowId:Int, userRowId:Int, fromRowId: Int, firstAttemptTimestamp: Long):NonFatalStats?

    @Query("UPDATE NonFatalStats SET retryCount=0 WHERE rowId IN(:rowIds) AND lastAttemptTimestamp<:lastAttemptTime")
    fun resetAttempt(rowIds: List<Int>, lastAttemptTime: Long)

    /**
     * retryCount passes 3 only after four updatePreviousSyncTime calls.
     */
    @Query("DELETE FROM NonFatalStats WHERE retryCount>3")
    suspend fun deleteAttemptsExceed()

    /**
     * firstAttemptTimestamp is set only while it is still 0: a fresh row updated at T then at T2
     * ends with retryCount 2, first T and last T2, and getNonFatal then skips it.
     */
    @Query("UPDATE NonFatalStats SET retryCount=(retryCount + 1),firstAttemptTimestamp=(CASE WHEN (firstAttemptTimestamp=0) THEN :lastAttemptTime ELSE firstAttemptTimestamp END), lastAttemptTimestamp=:lastAttemptTime WHERE rowId IN (:rowIds)")
    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    @Query("SELECT * FROM NonFatalStats WHERE rowId IN(:rowIds)")
    fun getNonFatals(rowIds: ArrayList<Int>): List<NonFatalStats>

    @Query("DELETE FROM NonFatalStats WHERE rowId IN(:ids)")
    suspend fun deleteNonFatals(ids: List<Int>)

    /**
     * A row whose counter equals the threshold is deleted too.
     */
    @Query("DELETE FROM NonFatalStats WHERE syncFailedCounter>=:threshold")
    suspend fun deleteNonFatalsWithSyncFailedThresold(threshold: Int)

    @Query("UPDATE NonFatalStats SET syncFailedCounter=syncFailedCounter+1 WHERE rowId IN(:ids)")
    suspend fun updateSyncFailedCounter(ids: List<Int>)

    /**
     * Rows never attempted keep lastAttemptTimestamp 0, so any positive cutoff removes them.
     */
    @Query("DELETE FROM NonFatalStats WHERE lastAttemptTimestamp<(:timeInMillisBefore)")
    suspend fun deleteOlderNonFatals(timeInMillisBefore: Long)

    @Query("DELETE FROM NonFatalStats WHERE rowId IN (:rowIds)")
    suspend fun deleteOlderNonFatal(rowIds:List<Int>)

    @Query("SELECT rowId FROM NonFatalStats WHERE sessionId=:sessionId")
    suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>

    /**
     * Room maps the non_fatal_stats_count alias onto ExceptionGroups by column name.
     */
    @Query("SELECT nonFatalJson,count(rowId) as non_fatal_stats_count FROM NonFatalStats GROUP BY nonFatalJson")
    suspend fun getNonFatalGroups():List<ExceptionGroups>
}
