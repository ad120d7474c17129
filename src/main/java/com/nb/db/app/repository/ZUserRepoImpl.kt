/*
 * Implements ZUserRepo by passing calls to the DAO returned by appDb.getUserDao(). Apart from the
 * two methods noted below, arguments and results pass through unchanged, so null results and
 * errors come from that DAO.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZUser

class ZUserRepoImpl : ZUserRepo {
    /**
     * getUserDao() is called again on each operation instead of being cached in a field.
     */
    val appDb: AppDB

    constructor(appDb: AppDB) : super(){
        this.appDb = appDb
    }

    override fun executeQuery() {
    }

    override fun getUserByUserName(userName: String): ZUser? {
        return appDb.getUserDao().getUserByUserName(userName)
    }

    override fun getUserByDbName(dbName: String): ZUser? {
        return appDb.getUserDao().getUserByDbName(dbName)
    }

    override fun getAllUsers(): List<ZUser>? {
        // The false flag is fixed here, so callers of getAllUsers cannot choose its value.
        return appDb.getUserDao().getAllUsers(false);
    }

    override fun getAllOtherUsersThanID(otherThanId: Long): List<ZUser>? {
        return appDb.getUserDao().getAllOtherUsersThanID(otherThanId)
    }

    override suspend fun insertOrUpdate(user: ZUser): Long {
        return appDb.getUserDao().insertOrUpdate(user)
    }

    override fun getUserDBNameByZuid(zuid: String): String? {
        return appDb.getUserDao().getUserDBNameByZuid(zuid)
    }

    override fun getUserDBNameByUserName(userName: String): String? {
        return appDb.getUserDao().getUserDBNameByUserName(userName)
    }

    override fun getUserByZuid(zuid: String): ZUser? {
        return appDb.getUserDao().getUserByZuid(zuid)
    }

    override fun getNotebookMaxOrderByZuid(zuid: String): Int? {
        // A null from the DAO becomes 0, so this never returns null even though its type is Int?.
        return appDb.getUserDao().getNotebookMaxOrderByZuid(zuid) ?: 0
    }

    override fun deleteUserByZuid(zuid: String) {
        return appDb.getUserDao().deleteUserByZuid(zuid)
    }

    override fun deleteUserByName(userName: String) {
        return appDb.getUserDao().deleteUserByName(userName)
    }

    override fun delete(user: ZUser) {
        return appDb.getUserDao().delete(user)
    }
}
