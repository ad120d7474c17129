/*
 * Room access to ZUSER: lookups by username, zuid or database name, deletes by username or zuid,
 * the notebook max order, and an upsert. The lookups and deletes are plain functions that block
 * the calling thread until the query finishes, while the upsert suspends.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZUser

@Dao
abstract class ZUserDao : BaseDao<ZUser> {
    /**
     * Rows whose IS_BACKUP is NULL are always included; with the default false argument the result
     * is every user not flagged as backup.
     */
    @Query("SELECT * FROM ZUSER WHERE IS_BACKUP is NULL OR IS_BACKUP = :isBackUp")
    @Transaction
    abstract fun getAllUsers(isBackUp: Boolean = false): List<ZUser>

    /**
     * Every user except the one with this _id, highest _id first.
     */
    @Query("SELECT * FROM ZUSER WHERE _id != :id ORDER BY _id DESC")
    @Transaction
    abstract fun getAllOtherUsersThanID(id: Long): List<ZUser>

    @Query("SELECT * FROM ZUSER WHERE USERNAME = :userName")
    @Transaction
    abstract fun getUserByUserName(userName: String): ZUser?

    @Query("SELECT * FROM ZUSER WHERE ZUID = :zuid")
    @Transaction
    abstract fun getUserByZuid(zuid: String): ZUser?

    @Query("DELETE FROM ZUSER WHERE USERNAME = :userName")
    @Transaction
    abstract fun deleteUserByName(userName: String)

    @Query("DELETE FROM ZUSER WHERE ZUID = :zuid")
    @Transaction
    abstract fun deleteUserByZuid(zuid: String)

    @Query("SELECT * FROM ZUSER WHERE DB_NAME = :dbName")
    @Transaction
    abstract fun getUserByDbName(dbName: String): ZUser?

    @Query("SELECT DB_NAME FROM ZUSER WHERE USERNAME = :userName")
    @Transaction
    abstract fun getUserDBNameByUserName(userName: String): String?

    @Query("SELECT DB_NAME FROM ZUSER WHERE ZUID = :zuid")
    @Transaction
    abstract fun getUserDBNameByZuid(zuid: String): String?

    @Query("SELECT NOTE_BOOK_MAX_ORDER FROM ZUSER WHERE ZUID = :zuid")
    @Transaction
    abstract fun getNotebookMaxOrderByZuid(zuid: String): Int?

    @Transaction
    open suspend fun insertOrUpdate(entity: ZUser): Long {
        var id = insertIgnore(entity)
        if (id == -1L) {
            update(entity)
            id = entity.id!!
        }
        entity.id = id
        return id
    }

    @Transaction
    open suspend fun insertOrUpdate(entities: List<ZUser>) {
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }
}
