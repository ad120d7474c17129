/*
 * Room data access for jwt_info rows: insert, update, newest row per device, and clear all.
 */
package com.zoho.apptics.core.jwt

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface JwtDao {

    @Insert
    suspend fun insert(jwtInfo: AppticsJwtInfo)

    @Update
    suspend fun update(jwtInfo: AppticsJwtInfo)

    /**
     * Only the highest-id row for the device is returned.
     */
    @Query("select * from jwt_info where device_uid=:deviceId order by id desc limit 1")
    suspend fun getJwtInfo(deviceId:String):AppticsJwtInfo

    @Query("delete from jwt_info")
    suspend fun clear()

}
