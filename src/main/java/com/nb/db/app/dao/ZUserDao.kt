/*
 * Room data access for ZUser rows, with lookups by username, zuid, database name or backup flag,
 * deletes by name or zuid, and a write that inserts a row or, failing that, updates it. The list
 * form of insertOrUpdate runs the single-user write for each element inside one transaction.
 */
package com.nb.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.nb.db.BaseDao
import com.nb.db.app.entity.ZUser
import java.util.ArrayList

@Dao
abstract class ZUserDao : BaseDao<ZUser> {
    @Query
    @Transaction
    abstract fun getAllUsers(isBackUp: Boolean): ArrayList<ZUser>

    @Query
    @Transaction
    abstract fun getAllOtherUsersThanID(id: Long): ArrayList<ZUser>?

    @Query
    @Transaction
    abstract fun getUserByUserName(username: String): ZUser?

    @Query
    @Transaction
    abstract fun getUserByZuid(zuid: String): ZUser?

    @Query
    @Transaction
    abstract fun deleteUserByName(name: String)

    @Query
    @Transaction
    abstract fun deleteUserByZuid(zuid: String)

    @Query
    @Transaction
    abstract fun getUserByDbName(dbName: String): ZUser?

    @Query
    @Transaction
    abstract fun getUserDBNameByUserName(username: String): String?

    @Query
    @Transaction
    abstract fun getUserDBNameByZuid(zuid: String): String?

    @Query
    @Transaction
    abstract fun getNotebookMaxOrderByZuid(zuid: String): Int?

    @Transaction
    open suspend fun insertOrUpdate(user: ZUser): Long? {
        var id = insertAndReturnId(user)
        // A result of -1 means the insert did not take the row, so it is written with upsert and
        // keeps its own id. That path needs user.id to be set, or the !! throws.
        if (id == -1L) {
            upsert(user)
            id = user.id!!
        }
        user.id = id
        return id
    }

    @Transaction
    open suspend fun insertOrUpdate(users: List<ZUser>) {
        for (user in users) {
            insertOrUpdate(user)
        }
    }
}
