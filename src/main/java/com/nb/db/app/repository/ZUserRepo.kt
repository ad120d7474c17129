/*
 * Defines the operations for reading, saving and deleting ZUser records, looked up by user name,
 * database name or zuid. Only insertOrUpdate suspends, so it must be called from a coroutine.
 */
package com.nb.db.app.repository

import com.nb.db.app.entity.ZUser

interface ZUserRepo {
    fun executeQuery()
    fun getUserByUserName(userName: String): ZUser?
    fun getUserByDbName(dbName: String): ZUser?
    fun getAllUsers(): List<ZUser>?
    fun getAllOtherUsersThanID(otherThanId: Long): List<ZUser>?
    suspend fun insertOrUpdate(user: ZUser): Long

    fun getUserDBNameByZuid(zuid: String): String?
    fun getUserDBNameByUserName(userName: String): String?
    fun getUserByZuid(zuid: String): ZUser?
    fun getNotebookMaxOrderByZuid(zuid: String): Int?
    fun deleteUserByZuid(zuid: String)
    fun deleteUserByName(userName: String)
    fun delete(user: ZUser)
}
