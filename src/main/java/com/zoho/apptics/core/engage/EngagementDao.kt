/*
 * Room access to the APPTICS_ENGAGEMENT_DATA table, with single rows addressed by SQLite ROWID.
 * Rows are read one at a time, have failures counted in syncFailedCount and sync times stamped in
 * previousSyncTime, and are pruned by age, by a failure threshold or by their own attemptCount.
 */
package com.zoho.apptics.core.engage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EngagementDao {
    /**
     * With no ORDER BY, which row comes back is not fixed; an empty table gives null.
     */
    @Query("SELECT * FROM APPTICS_ENGAGEMENT_DATA LIMIT 1")
    suspend fun fetchEngagement() : EngagementStats?

    @Query("SELECT * FROM APPTICS_ENGAGEMENT_DATA WHERE ROWID=:rowId")
    suspend fun fetchEngagement(rowId: Int) : EngagementStats?

    @Query("SELECT * FROM APPTICS_ENGAGEMENT_DATA WHERE ROWID=:rowId")
    suspend fun getEngagement(rowId: Int) : EngagementStats?
    @Insert
    suspend fun insert(engagementStats: EngagementStats)

    @Update
    suspend fun update(engagementStats: EngagementStats)

    @Query("SELECT COUNT(*) FROM APPTICS_ENGAGEMENT_DATA")
    suspend fun count() : Int
    @Query("DELETE FROM APPTICS_ENGAGEMENT_DATA WHERE ROWID=:rowId")
    suspend fun deleteEngagement(rowId: Int)

    @Query("DELETE FROM APPTICS_ENGAGEMENT_DATA WHERE startSessionTimeStamp < :timeInMillisBefore")
    suspend fun deleteOlderData(timeInMillisBefore: Long)

    /**
     * Strictly greater: with threshold 5, a count of 5 stays and 6 is deleted.
     */
    @Query("DELETE FROM APPTICS_ENGAGEMENT_DATA WHERE syncFailedCount > :threshold")
    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    /**
     * The increment runs inside SQL, so there is no separate read before the write.
     */
    @Query("UPDATE APPTICS_ENGAGEMENT_DATA SET syncFailedCount = syncFailedCount + 1 WHERE ROWID = :rowId")
    suspend fun updateSyncFailedCounter(rowId: Int)

    @Query("UPDATE APPTICS_ENGAGEMENT_DATA SET previousSyncTime = :lastAttemptTime WHERE ROWID=:rowId")
    suspend fun resetAttempt(rowId: Int, lastAttemptTime: Long)

    @Query("UPDATE APPTICS_ENGAGEMENT_DATA SET previousSyncTime = :lastAttemptTime WHERE ROWID=:rowId")
    suspend fun updatePreviousSyncTime(rowId: Int, lastAttemptTime: Long)

    /**
     * With attemptCount 3, a row is deleted at syncFailedCount 4; with attemptCount 0, it is
     * deleted at once.
     */
    @Query("DELETE FROM APPTICS_ENGAGEMENT_DATA WHERE syncFailedCount > attemptCount OR attemptCount < 1")
    suspend fun deleteAttemptsExceed()
}
