/*
 * Room queries over tableUserInfo: inserting, updating, looking users up by several keys, deleting
 * non-temporary users and moving the isCurrent flag between rows.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface UserDao{
    /**
     * Runs both steps in one transaction, so a failure in update also rolls back the cleared
     * flags.
     */
    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(userInfo: AppticsUserInfo){
        updateIsCurrentToFalse()
        update(userInfo)
    }
    @Insert
    suspend fun insert(userInfo: AppticsUserInfo):Long
    @Update
    suspend fun update(userInfo: AppticsUserInfo)
    @Query("SELECT * FROM tableUserInfo WHERE isCurrent=1")
    suspend fun getCurrentUser():AppticsUserInfo?
    @Query("SELECT * FROM tableUserInfo WHERE userId=:id and orgId=:orgId")
    suspend fun getUserWithId(id:String,orgId:String):AppticsUserInfo?
    @Query("SELECT * FROM tableUserInfo WHERE appticsId=:appticsId")
    suspend fun getUserWithAppticsId(appticsId:String):AppticsUserInfo?
    @Query("SELECT * FROM tableUserInfo WHERE id=:id")
    suspend fun getUserWithRowId(id:Int):AppticsUserInfo?
    @Query("DELETE FROM tableUserInfo WHERE isTemporaryId=0")
    suspend fun resetUsers()
    /**
     * Clears isCurrent on every row that has it; the transactional method calls this before
     * writing the new user.
     */
    @Query("UPDATE tableUserInfo set isCurrent=0 WHERE isCurrent=1")
    suspend fun updateIsCurrentToFalse()
}
