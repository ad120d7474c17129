/*
 * Generic Room DAO contract that gives any entity type T suspend insert, delete and update calls,
 * each run inside a transaction.
 */
package com.zoho.notebook.zlog.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

interface  BaseDao<T> {

    @Insert
    @Transaction
    suspend fun insert(obj: T)

    /**
     * A row whose key already exists is skipped; Room then returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Transaction
    suspend fun insertIgnore(obj: T):Long

    @Delete
    @Transaction
    suspend fun delete(obj: T)

    @Update
    @Transaction
    suspend fun update(obj: T)

    @Insert
    @Transaction
    suspend fun insert(obj: Array<T>)
}
