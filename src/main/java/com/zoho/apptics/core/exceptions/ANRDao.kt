package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface ANRDao {
    /**
     * Returns the rowId Room assigned to the inserted row.
     */
    @Insert
    suspend fun insert(anrStats: ANRStats):Long

    /**
     * Returns null when no row matches the given device, user, attempt time and starting rowId.
     */
    @Query("")
    suspend fun getANR(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp : Long): ANRStats?

    @Query("")
    suspend fun getANRGroups(): List<ANRGroups>

    @Query("")
    suspend fun getANRs(rowIds: List<Int>): List<ANRStats>

    /**
     * Rows are matched by primary key, so each ANRStats must carry its stored rowId.
     */
    @Update
    suspend fun updateAll(anrStats: List<ANRStats>)

    @Query("")
    suspend fun updateSyncFailedCounter(ids : List<Int>)

    @Query("")
    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    @Query("")
    suspend fun resetAttempt(rowIds: List<Int>, lastAttemptTime: Long)

    @Query("")
    suspend fun deleteOldANR(timeInMillisBefore : Long)

    @Query("")
    suspend fun deleteAttemptsExceed()

    @Query("")
    suspend fun deleteANR(ids : List<Int>)

    /**
     * Deletes rows whose syncFailedCounter has reached the given threshold.
     */
    @Query("")
    suspend fun deleteANRWithSyncFailedThreshold(threshold : Int)

    @Query("")
    suspend fun count() : Int

}
