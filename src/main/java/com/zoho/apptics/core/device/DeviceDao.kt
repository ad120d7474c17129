/*
 * Room data access for the DeviceInfo table, looking rows up by rowId, by deviceId or by the
 * isCurrentDevice flag, which resetDevices clears on every row.
 */
package com.zoho.apptics.core.device

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DeviceDao {

    @Query("SELECT * FROM DeviceInfo WHERE rowId = :id")
    suspend fun getDeviceInfoWithRowId(id: Int): AppticsDeviceInfo?

    @Query("SELECT * FROM DeviceInfo WHERE isCurrentDevice = 1")
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    @Query("UPDATE DeviceInfo SET isCurrentDevice = 0")
    suspend fun resetDevices()

    @Insert
    suspend fun insert(appticsDeviceInfo: AppticsDeviceInfo): Long

    @Update
    suspend fun update(appticsDeviceInfo: AppticsDeviceInfo)

    /**
     * Picks the newest row, by highest rowId, among synced devices that are no longer current, and
     * returns null when there is none.
     */
    @Query("SELECT DeviceUuid FROM DeviceInfo WHERE isCurrentDevice = 0 AND isSynced = 1 ORDER BY rowId DESC LIMIT 1")
    suspend fun getUuidForLastSyncedDevice(): String?

    @Query("SELECT * FROM DeviceInfo WHERE deviceId = :deviceId")
    suspend fun getDeviceInfoWithAppticsDeviceId(deviceId: String): AppticsDeviceInfo?
}
