/*
 * Declares suspend lookups, writes and deletes for user records, keyed by zuid, user name,
 * database name or row id.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.entity.ZUser

interface ZUserRepo {
    suspend fun getUserByZuid(zuid: String): ZUser?
    suspend fun deleteUserByZuid(zuid: String)
    suspend fun getAllOtherUsersThanID(id: Long): List<ZUser>
    suspend fun getUserByDbName(dbName: String): ZUser?
    suspend fun getUserByUserName(userName: String): ZUser?
    suspend fun getUserDBNameByZuid(zuid: String): String?
    suspend fun getUserDBNameByUserName(userName: String): String?
    suspend fun executeQuery(query: String)
    suspend fun insertOrUpdate(model: ZUser): Long
    suspend fun delete(user: ZUser)
    suspend fun getAllUsers(): List<ZUser>
    /**
     * The return type is a non-null Int, so an implementation must choose a value for the case
     * where the lookup finds nothing.
     */
    suspend fun getNotebookMaxOrderByZuid(zuid: String): Int
    suspend fun deleteUserByName(userName: String)
}
