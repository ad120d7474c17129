/*
 * Implements ZUserRepo by forwarding each suspend call to the user DAO obtained from AppDB. It
 * returns the DAO's answer unchanged, except for the notebook max-order lookup, which replaces
 * null with 0. The DAO is fetched on every call and asserted with !!, so a null DAO raises
 * NullPointerException rather than returning null.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZUser

class ZUserRepoImpl(private val appDb: AppDB): ZUserRepo {

    override suspend fun getUserByZuid(zuid: String): ZUser? {
        return appDb.getUserDao()!!.getUserByZuid(zuid)
    }

    override suspend fun deleteUserByZuid(zuid: String) {
        appDb.getUserDao()!!.deleteUserByZuid(zuid)
    }

    override suspend fun getAllOtherUsersThanID(id: Long): List<ZUser> {
        return appDb.getUserDao()!!.getAllOtherUsersThanID(id)
    }

    override suspend fun getUserByDbName(dbName: String): ZUser? {
        return appDb.getUserDao()!!.getUserByDbName(dbName)
    }

    override suspend fun getUserByUserName(userName: String): ZUser? {
        return appDb.getUserDao()!!.getUserByUserName(userName)
    }

    override suspend fun getUserDBNameByZuid(zuid: String): String? {
        return appDb.getUserDao()!!.getUserDBNameByZuid(zuid)
    }

    override suspend fun getUserDBNameByUserName(userName: String): String? {
        return appDb.getUserDao()!!.getUserDBNameByUserName(userName)
    }

    override suspend fun executeQuery(query: String) {
        // The query is ignored.
    }

    override suspend fun insertOrUpdate(model: ZUser): Long {
        return appDb.getUserDao()!!.insertOrUpdate(model)
    }

    override suspend fun delete(user: ZUser) {
        appDb.getUserDao()!!.delete(user)
    }

    override suspend fun getAllUsers(): List<ZUser> {
        return appDb.getUserDao()!!.getAllUsers()
    }

    override suspend fun getNotebookMaxOrderByZuid(zuid: String): Int {
        // The DAO result is nullable, and the elvis operator maps null to 0, so callers always get
        // a number.
        return appDb.getUserDao()!!.getNotebookMaxOrderByZuid(zuid) ?: 0
    }

    override suspend fun deleteUserByName(userName: String) {
        appDb.getUserDao()!!.deleteUserByName(userName)
    }
}
